/*
 * Builds an Intent that opens the phone dialer for a given number.
 */
package com.dalretec.doctor.utils;

import android.content.Intent;
import android.net.Uri;

public class IntentUtils {

    /**
     * 打开拨号界面的Intent，不直接拨出
     */
    public static Intent dialPhone(String phone) {
        // ACTION_DIAL only fills in the number, so no call permission is needed, and the caller
        // still has to start the activity.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    }
}
