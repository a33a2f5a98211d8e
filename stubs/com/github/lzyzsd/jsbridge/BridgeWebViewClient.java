/*
 * Stand-in for JsBridge (com.github.lzyzsd:jsbridge), which no registry serves: the WebViewClient
 * of a BridgeWebView. When a page has loaded it puts the page-side bridge into it:
 * window.WebViewJavascriptBridge with callHandler(name, data, callback), registerHandler(name,
 * handler), send(data, callback) and init(defaultHandler), firing the
 * "WebViewJavascriptBridgeReady" event. The page side sends its messages to Java through the JS
 * interface that BridgeWebView adds, and takes Java's messages in _handleMessageFromNative.
 */
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    // 页面一侧的桥
    private static final String BRIDGE_JS = "(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var handlers = {}, callbacks = {}, uniqueId = 1, defaultHandler = null;"
            + "function post(message) { window." + BridgeWebView.JS_INTERFACE + ".send(JSON.stringify(message)); }"
            + "function send(handlerName, data, responseCallback) {"
            + "  var message = {handlerName: handlerName, data: data};"
            + "  if (responseCallback) {"
            + "    var callbackId = 'cb_' + (uniqueId++) + '_' + new Date().getTime();"
            + "    callbacks[callbackId] = responseCallback;"
            + "    message.callbackId = callbackId;"
            + "  }"
            + "  post(message);"
            + "}"
            + "window.WebViewJavascriptBridge = {"
            + "  init: function(handler) { defaultHandler = handler; },"
            + "  send: function(data, responseCallback) { send(null, data, responseCallback); },"
            + "  registerHandler: function(handlerName, handler) { handlers[handlerName] = handler; },"
            + "  callHandler: function(handlerName, data, responseCallback) { send(handlerName, data, responseCallback); },"
            + "  _handleMessageFromNative: function(messageJson) {"
            + "    var message = JSON.parse(messageJson);"
            + "    if (message.responseId) {"
            + "      var callback = callbacks[message.responseId];"
            + "      delete callbacks[message.responseId];"
            + "      if (callback) { callback(message.responseData); }"
            + "      return;"
            + "    }"
            + "    var responseCallback = function(responseData) {"
            + "      if (message.callbackId) { post({responseId: message.callbackId, responseData: responseData}); }"
            + "    };"
            + "    var handler = message.handlerName ? handlers[message.handlerName] : defaultHandler;"
            + "    if (handler) { handler(message.data, responseCallback); }"
            + "  }"
            + "};"
            + "var readyEvent = document.createEvent('Events');"
            + "readyEvent.initEvent('WebViewJavascriptBridgeReady');"
            + "readyEvent.bridge = window.WebViewJavascriptBridge;"
            + "document.dispatchEvent(readyEvent);"
            + "})();";

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.evaluate(BRIDGE_JS);
    }
}
