/*
 * Loads config.properties from the app's assets once and exposes typed lookups of its keys. init
 * checks, takes the lock and checks again, so concurrent first calls load the file at most once.
 * Getters called before a successful init read an empty Properties and return their defaults.
 */
package com.dalretec.doctor.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyUtils {

    private static Properties properties = new Properties();
    private static boolean initd = false;

    private static final Object lock = new Object();

    public static void init(Context context) {
        if (!initd) {
            synchronized (lock) {
                if (!initd) {
                    try {
                        InputStream is = context.getAssets().open("config.properties");
                        properties.load(is);
                        // Set only after a successful load, so an IOException leaves it false and
                        // the next init tries again.
                        initd = true;
                        LogUtils.d("load config.properties successfully!");
                    } catch (IOException e) {
                        LogUtils.e("load config.properties error!", e);
                    }
                }
            }
        }
    }

    public static String getApiCustomerBaseUrl() {
        if (properties == null) {
            throw new IllegalArgumentException("must call #UtilsManager.init(context) in application");
        }
        // A missing key gives an empty string.
        return properties.getProperty("api.customer.base.url", "");
    }

    public static String getCustomerShareApiBaseUrl() {
        if (properties == null) {
            throw new IllegalArgumentException("must call #UtilsManager.init(context) in application");
        }
        return properties.getProperty("api.customer.share.base.url", "");
    }

    public static boolean isProduct() {
        // Only the exact text "true" counts, and a missing key means false.
        return properties.getProperty("isProduct", "false").equals("true");
    }

    public static boolean isDebugOpen() {
        if (properties == null) {
            throw new IllegalArgumentException("must call #UtilsManager.init(context) in application");
        }
        // Unlike isProduct, a missing key here means true.
        return properties.getProperty("debug.open", "true").equals("true");
    }
    
    public static String getRongYunAppKey() {
        if (properties == null) {
            throw new IllegalArgumentException("must call #UtilsManager.init(context) in application");
        }
        return properties.getProperty("rongyun.appkey", "");
    }
}
