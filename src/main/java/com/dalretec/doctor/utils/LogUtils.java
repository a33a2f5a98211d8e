/*
 * Wraps Android logging under one fixed tag, printing debug, info and warning messages only when
 * the debug flag read from configuration is on, and errors every time.
 */
package com.dalretec.doctor.utils;

import android.util.Log;

import java.util.regex.Matcher;

/**
 * 日志工具类。d/i/w 只在调试时输出（config.properties 的 debug.open），e 始终输出。
 */
public class LogUtils {

    private static final String TAG = "DocRab";

    /**
     * 调试开关，类加载时读取一次；PropertyUtils.init 先于首次打印加载配置
     */
    public static final boolean DEBUG = PropertyUtils.isDebugOpen();

    /**
     * msg 中的每个 "{}" 依次替换为 args 的值
     */
    public static void d(String msg, Object... args) {
        if (DEBUG) {
            for (Object arg : args) {
                // quoteReplacement stops a "$" or "\" inside an argument from being read as a
                // group reference, so d("a={} b={}", 1, "$x") gives "a=1 b=$x", and any
                // placeholders left without an argument stay as "{}".
                msg = msg.replaceFirst("\\{\\}", Matcher.quoteReplacement(String.valueOf(arg)));
            }
            Log.d(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            Log.i(TAG, msg);
        }
    }

    public static void w(String msg) {
        if (DEBUG) {
            Log.w(TAG, msg);
        }
    }

    public static void e(String msg, Throwable tr) {
        Log.e(TAG, msg, tr);
    }
}
