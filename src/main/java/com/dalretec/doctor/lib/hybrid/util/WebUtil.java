/*
 * Tears down a WebView in a fixed order: detach it from its ViewGroup parent, stop loading, drop
 * its child views, then destroy it.
 */
package com.dalretec.doctor.lib.hybrid.util;

import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * WebView 工具
 */
public class WebUtil {

    /**
     * 页面关闭时释放 WebView：从父布局移除，停止加载并销毁
     */
    public static void destroyWebView(WebView webView) {
        // A null WebView is ignored.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            // A parent that is not a ViewGroup is left as it is; the view is still stopped and
            // destroyed.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.stopLoading();
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
