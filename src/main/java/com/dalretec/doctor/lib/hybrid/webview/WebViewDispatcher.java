/*
 * Fans WebView page events out to the registered listeners in the order they were added. URL
 * overriding is delegated to one optional interceptor, and clearListeners drops all listeners
 * while keeping the interceptor.
 */
package com.dalretec.doctor.lib.hybrid.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

public class WebViewDispatcher {

    /**
     * Duplicates are kept, so a listener added twice is notified twice. addListener drops nulls.
     */
    private List<WebViewListener> listeners = new ArrayList<>();
    private UrlInterceptor interceptor;

    public void addListener(WebViewListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    public void setUrlInterceptor(UrlInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onPageStarted(webView, url, favicon);
        }
    }

    public void onPageFinished(WebView webView, String url) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onPageFinished(webView, url);
        }
    }

    /**
     * Without an interceptor this returns false, leaving the load to the WebView. With one set,
     * its answer is returned as is.
     */
    public boolean shouldOverrideUrl(WebView webView, String url) {
        if (interceptor != null) {
            return interceptor.intercept(webView, url);
        }

        return false;
    }

    public void onReceivedError(WebView webView, String url) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onReceivedError(webView, url);
        }
    }

}
