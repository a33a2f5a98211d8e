/*
 * Callbacks for page start, page finish and load errors. WebViewDispatcher invokes them on each
 * registered listener.
 */
package com.dalretec.doctor.lib.hybrid.webview;

import android.graphics.Bitmap;
import android.webkit.WebView;

public interface WebViewListener {

    void onPageStarted(WebView webView, String s, Bitmap favicon);

    void onPageFinished(WebView webView, String s);

    void onReceivedError(WebView webView, String url);

}
