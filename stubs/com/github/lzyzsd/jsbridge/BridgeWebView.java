/*
 * Stand-in for JsBridge (com.github.lzyzsd:jsbridge), which no registry serves: a WebView with a
 * two-way bridge to its page. registerHandler keeps native handlers by name; a call from the page
 * reaches its handler with the page's data, and the handler's reply goes back to the page.
 * callHandler sends a named call with data to the page and hands the page's reply to its callback.
 * The page talks to Java through a plain JS interface (addJavascriptInterface); Java talks to the
 * page through evaluateJavascript. BridgeWebViewClient puts the page-side bridge
 * (window.WebViewJavascriptBridge) into each page when it has loaded.
 */
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    // 页面桥调用 Java 时用的 JS 接口名
    static final String JS_INTERFACE = "WebViewJavascriptBridgeNative";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long uniqueId = 0;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JsInterface(), JS_INTERFACE);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * 注册一个页面可按名字调用的处理器
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * 调用页面里按名字注册的处理器，页面的答复交给 callBack
     */
    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            if (callBack != null) {
                String callbackId = "java_cb_" + (++uniqueId);
                responseCallbacks.put(callbackId, callBack);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        // Sent at once, so a call made before the page bridge is in place is lost. The library
        // queues such calls until the page has loaded.
        sendToPage(message);
    }

    /**
     * 处理页面桥发来的一条消息（JSON 文本），就像页面里的 WebViewJavascriptBridge 发来的一样：
     * {"handlerName", "data", "callbackId"} 是页面调用 Java 处理器，处理器的答复发回页面；
     * {"responseId", "responseData"} 是页面对 callHandler 的答复，交给对应的回调。
     * 页面经 JS 接口在主线程调到这里；没有 JS 运行的地方（如测试）可直接调用。
     */
    public void handleMessageFromPage(String messageJson) {
        JSONObject message;
        try {
            message = new JSONObject(messageJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        String responseId = stringOrNull(message, "responseId");
        if (responseId != null) {
            CallBackFunction function = responseCallbacks.remove(responseId);
            if (function != null) {
                function.onCallBack(stringOrNull(message, "responseData"));
            }
            return;
        }
        final String callbackId = stringOrNull(message, "callbackId");
        CallBackFunction responseFunction = new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                // 页面没有等答复时不回发
                if (callbackId != null) {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                    sendToPage(response);
                }
            }
        };
        // A message whose handlerName is missing or unregistered is dropped without a reply. The
        // library hands a nameless one to its default handler.
        BridgeHandler handler = messageHandlers.get(stringOrNull(message, "handlerName"));
        if (handler != null) {
            handler.handler(stringOrNull(message, "data"), responseFunction);
        }
    }

    private static String stringOrNull(JSONObject message, String key) {
        return message.isNull(key) ? null : message.optString(key);
    }

    private void sendToPage(JSONObject message) {
        evaluate("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toString()) + ");");
    }

    /**
     * 在页面里执行一段脚本；不在主线程时转到主线程
     */
    void evaluate(final String script) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluate(script);
                }
            });
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, null);
        } else {
            loadUrl("javascript:" + script);
        }
    }

    /**
     * 页面桥经 addJavascriptInterface 调用的对象；JS 在自己的线程上调用，消息转到主线程处理
     */
    private class JsInterface {

        @JavascriptInterface
        public void send(final String messageJson) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMessageFromPage(messageJson);
                }
            });
        }
    }
}
