/*
 * Status bar helpers that act only from API 19. They tint the status bar area with a colored
 * strip, pad content below it, set the translucent window flags and read the system status bar
 * height. compat uses the second child of the activity's content view as the tint strip, and
 * setFitsSystemWindows pads the first child. Both size their views by getStatusBarHeight.
 */
package com.dalretec.doctor.ui.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dalretec.doctor.ui.AppResources;

public class StatusBarCompat {

    /**
     * Holds a color resource id, because it is passed to setBackgroundResource.
     */
    public final static int defaultStatusBarColor = AppResources.Color.status_bar_def_color;

    /**
     * 通过状态栏着色，适配4.4以上
     */
    public static void compat(Activity activity, int statusColorId) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup contentView = (ViewGroup)activity.findViewById(android.R.id.content);
            if (contentView == null)
                return;

            int color = defaultStatusBarColor;
            // -1 selects the default; any other value is used as a color resource id.
            if(statusColorId != -1){
                color = statusColorId;
            }

            View statusBarTinit = null;
            // Index 1 is where an earlier call's strip lands when the content view held a single
            // child at that time.
            if (contentView.getChildCount() > 1) {
                statusBarTinit = contentView.getChildAt(1);
            }
            // A child whose measured height equals the status bar height, for example 72 px on
            // both, is treated as the existing strip and only recolored. Repeated calls therefore
            // reuse it.
            if (statusBarTinit != null && statusBarTinit.getMeasuredHeight() == StatusBarCompat.getStatusBarHeight(activity)) {
                statusBarTinit.setBackgroundResource(color);
                return;
            }
            statusBarTinit = new View(activity);
            // The strip is full width and exactly as tall as the status bar.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarCompat.getStatusBarHeight(activity));
            statusBarTinit.setBackgroundResource(color);
            contentView.addView(statusBarTinit, layoutParams);
        }
    }

    public static void setFitsSystemWindows(Activity activity) {
        setFitsSystemWindows(activity, true);
    }

    public static void setFitsSystemWindows(Activity activity, boolean fitsSystemWindows) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            ViewGroup contentView = (ViewGroup)activity.findViewById(android.R.id.content);
            if (contentView == null || contentView.getChildCount() <= 0) {
                return;
            }
            View childView = contentView.getChildAt(0);
            if (childView != null) {
                childView.setFitsSystemWindows(fitsSystemWindows);
                if (fitsSystemWindows) {
                    // Top padding equal to the status bar height moves the content below the bar,
                    // while the other paddings are kept.
                    childView.setPadding(childView.getPaddingLeft(), getStatusBarHeight(activity),
                            childView.getPaddingRight(), childView.getPaddingBottom());
                } else {
                    childView.setPadding(childView.getPaddingLeft(), 0,
                            childView.getPaddingRight(), childView.getPaddingBottom());
                }
            }
        }
    }

    /**
     * 获取状态栏高度
     * @param context context
     * @return 状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform dimen by name. An id of 0 means it was not found, so the method
        // returns 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置沉浸式状态栏，是否生效取决于rom的是否支持
     * 只支持安卓4.4及以上
     */
    public static boolean setTranslucentStatus(Activity activity) {
        boolean result = false;
        // 19 is KITKAT, the first level with this flag. The return value tells the caller whether
        // the flag was set.
        if(Build.VERSION.SDK_INT >= 19)
        {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            result = true;
        }
        return result;
    }

    /**
     * 设置透明的底部导航栏，跟沉浸式状态一样，取决于rom的是否支持
     * 只支持安卓4.4及以上
     */
    public static void setTranslucentNavigation(Activity activity) {
        if(Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

}
