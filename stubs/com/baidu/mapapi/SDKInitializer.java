/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi), which no registry serves: the SDK's start-up
 * call. It notes the application context; the stand-in map needs no key or native library.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context applicationContext;

    public static void initialize(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
