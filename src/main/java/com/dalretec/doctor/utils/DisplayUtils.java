/*
 * Converts dp and sp to pixels using the display metrics and reports screen sizes;
 * getContentHeight subtracts the status bar height from the screen height.
 */
package com.dalretec.doctor.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与单位换算
 */
public class DisplayUtils {

    /**
     * dip转为px，四舍五入
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 gives 4.5 + 0.5 =
        // 5 px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * sp转px，四舍五入
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity also includes the user's font size setting, unlike density.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getDisplayWidthPixels(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getDisplayHeightPixels(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 内容区高度：屏幕高度减去状态栏高度
     */
    public static int getContentHeight(Context context) {
        return getDisplayHeightPixels(context) - WindowUtil.getStatusBarHeight(context);
    }
}
