/*
 * Stand-in for the JPush SDK (cn.jpush.android.api.JPushInterface), which no registry serves.
 * There is no push server: init and setDebugMode are noted and nothing arrives.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean debugMode;
    private static Context context;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        JPushInterface.context = context.getApplicationContext();
    }
}
