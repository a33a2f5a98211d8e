/* Stand-in for RongCloud IMLib 2.x (io.rong.common.RLog): the SDK's log, written to the Android log. */
package io.rong.common;

import android.util.Log;

public class RLog {

    public static int e(String tag, String msg) {
        return Log.e(tag, msg);
    }
}
