/*
 * Returns the status bar height by passing the context to DeviceUtils.getStatusHeight.
 */
package com.dalretec.doctor.utils;

import android.content.Context;

public class WindowUtil {

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        return DeviceUtils.getStatusHeight(context);
    }
}
