/*
 * Wraps one private SharedPreferences file named ubt_info with typed put and get helpers for the
 * UBT code. The file is opened once, either through init or lazily from the app context on first
 * use, and kept in a static field. Puts and gets ignore a null or empty key: puts write nothing,
 * and gets return a fallback value instead. Puts write in the background through apply.
 */
package com.dalretec.doctor.ubt.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.dalretec.doctor.framework.APPEnvironment;

import java.util.Arrays;

/**
 * UBT库内部对SharedPreferences的操作管理类
 */
public class UBTSPUtil {

    /**
     * Shared by all callers; null until init runs or a helper first needs it.
     */
    private static SharedPreferences preferences;

    private static SharedPreferences getPreferences() {
        if (preferences == null) {
            // Falls back to the application context when no caller has called init.
            UBTSPUtil.init(APPEnvironment.getAppContext());
        }
        return preferences;
    }

    public static void init(Context context) {
        // Once set, later init calls with another context have no effect.
        if (preferences == null) {
            preferences = context.getSharedPreferences("ubt_info", Context.MODE_PRIVATE);
        }
    }

    public static void putStringValue(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putString(key, value).apply();
        }
    }

    public static void putBoolleanValue(String key, boolean value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putBoolean(key, value).apply();
        }
    }

    public static void putIntegerValue(String key, int value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putInt(key, value).apply();
        }
    }

    public static void putLongValue(String key, long value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putLong(key, value).apply();
        }
    }

    //以逗号分隔形式存储数组
    public static void putStringArrayValue(String key, String[] value) {
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences.Editor editor = getPreferences().edit();
            // For {"a","b"} Arrays.toString gives "[a, b]" and the brackets are cut off, storing
            // "a, b" with a space after each comma; an empty array stores "".
            String str = Arrays.toString(value);
            str = str.substring(1, str.length() - 1);
            editor.putString(key, str).apply();
        }
    }

    public static String getStringValue(String key) {
        return getStringValue(key, "");
    }

    public static String getStringValue(String key, String defValue) {
        // An empty key returns "" even when a different defValue was passed.
        String value = "";
        if (!TextUtils.isEmpty(key)) {
            value = getPreferences().getString(key, defValue);
        }
        return value;
    }

    public static boolean getBoolleanValue(String key) {
        return getBoolleanValue(key, false);
    }

    public static boolean getBoolleanValue(String key, boolean defValue) {
        if (!TextUtils.isEmpty(key)) {
            return getPreferences().getBoolean(key, defValue);
        } else {
            return defValue;
        }
    }

    /**
     * Returns 0 when the key is empty or not stored.
     */
    public static int getIntValue(String key) {
        if (!TextUtils.isEmpty(key)) {
            return getPreferences().getInt(key, 0);
        } else {
            return 0;
        }
    }

    public static int getIntValue(String key, int defValue) {
        if (!TextUtils.isEmpty(key)) {
            return getPreferences().getInt(key, defValue);
        } else {
            return defValue;
        }
    }

    public static long getLongValue(String key) {
        if (!TextUtils.isEmpty(key)) {
            return getPreferences().getLong(key, 0);
        } else {
            return 0;
        }
    }

}
