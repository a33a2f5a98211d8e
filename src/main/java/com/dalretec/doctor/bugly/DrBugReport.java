/*
 * Sends a throwable to Umeng's MobclickAgent error reporting; the one-argument form uses the
 * application instance as the Context.
 */
package com.dalretec.doctor.bugly;

import android.content.Context;

import com.dalretec.doctor.DocRabApp;
import com.umeng.analytics.MobclickAgent;

public class DrBugReport {

    public static void reportError(Context context, Throwable t) {
        MobclickAgent.reportError(context, t);
    }

    public static void reportError(Throwable t) {
        MobclickAgent.reportError(DocRabApp.getInstance(), t);
    }
}
