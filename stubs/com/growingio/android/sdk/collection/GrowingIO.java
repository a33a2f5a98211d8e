/*
 * Stand-in for the GrowingIO SDK 2.x (com.growingio.android.sdk), which no registry serves:
 * starting the analytics. The settings are kept; nothing is collected or sent.
 */
package com.growingio.android.sdk.collection;

import android.app.Application;

public class GrowingIO {

    private static Configuration configuration;

    public static void startWithConfiguration(Application application, Configuration configuration) {
        GrowingIO.configuration = configuration;
    }
}
