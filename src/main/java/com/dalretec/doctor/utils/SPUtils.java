/*
 * Wraps one app-private SharedPreferences file as a singleton key-value store for strings,
 * booleans, ints and longs. init must run with a Context before any getter or setter, since every
 * access goes through getPrefs, which throws until the preferences are set. Null or empty keys are
 * never written, and reads with such keys fall back without touching storage.
 */
package com.dalretec.doctor.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SPUtils {

    private static SPUtils instance = new SPUtils();
    /**
     * Static and set only by init; a later init call replaces it for every caller of getInstance.
     */
    private static SharedPreferences sharedPreferences;

    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences("docRabPro_shared",
                Context.MODE_PRIVATE);
    }

    private static SharedPreferences getPrefs() {
        // Throws here rather than returning null, so a missing init shows up at the first read or
        // write.
        if (sharedPreferences == null)
            throw new IllegalArgumentException("must call #UtilsManager.init(context) in application");
        return sharedPreferences;
    }


    private SPUtils() {

    }

    public static SPUtils getInstance() {
        return instance;
    }


    public void putString(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            // apply() updates the in-memory values at once and writes to disk asynchronously,
            // without reporting a result.
            getPrefs().edit().putString(key, value).apply();
        }
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void put(String key, int value) {
        putInt(key, value);
    }

    public void putBoolean(String key, boolean value) {
        if (!TextUtils.isEmpty(key)) {
            getPrefs().edit().putBoolean(key, value).apply();
        }
    }

    public void putInt(String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            getPrefs().edit().putInt(key, value).apply();
        }
    }

    public void putLong(String key, long value) {
        if (!TextUtils.isEmpty(key)) {
            getPrefs().edit().putLong(key, value).apply();
        }
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String def) {
        if (!TextUtils.isEmpty(key)) {
            return getPrefs().getString(key, def);
        } else {
            // Returns "" for a null or empty key, even when a different def was passed.
            return "";
        }
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean def) {
        if (!TextUtils.isEmpty(key)) {
            return getPrefs().getBoolean(key, def);
        } else {
            return def;
        }
    }

    public int getInt(String key) {
        if (!TextUtils.isEmpty(key)) {
            // Without a default, an absent key or a null or empty key reads as 0.
            return getPrefs().getInt(key, 0);
        } else {
            return 0;
        }
    }

    public int getInt(String key, int def) {
        if (!TextUtils.isEmpty(key)) {
            return getPrefs().getInt(key, def);
        } else {
            return def;
        }
    }

    public long getLong(String key) {
        if (!TextUtils.isEmpty(key)) {
            return getPrefs().getLong(key, 0L);
        } else {
            return 0L;
        }
    }


}
