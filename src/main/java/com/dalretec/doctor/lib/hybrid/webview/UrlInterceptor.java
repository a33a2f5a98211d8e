/*
 * Single hook that decides whether a URL load is taken over. WebViewDispatcher returns its answer
 * unchanged.
 */
package com.dalretec.doctor.lib.hybrid.webview;

import android.webkit.WebView;

public interface UrlInterceptor {
    boolean intercept(final WebView webView, String url);
}
