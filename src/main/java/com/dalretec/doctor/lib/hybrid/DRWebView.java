/*
 * Extends the JS bridge web view so handler objects can be used directly. registerHandler unpacks
 * a NativeHandler's name and callback for page-to-native calls. callHandler unpacks a
 * LegacyHandler's name, params and reply handler for native-to-page calls.
 */
package com.dalretec.doctor.lib.hybrid;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.dalretec.doctor.lib.hybrid.protocol.legacy.LegacyHandler;
import com.dalretec.doctor.lib.hybrid.protocol.bridge.NativeHandler;

/**
 * 兼容webview
 */
public class DRWebView extends BridgeWebView {
    public DRWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DRWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DRWebView(Context context) {
        super(context);
    }


    //注册处理对象
    public void registerHandler(NativeHandler handler) {

        super.registerHandler(handler.getName(), handler.getCallback());
    }

    //调用处理对象
    public void callHandler(LegacyHandler handler) {
        super.callHandler(handler.getName(), handler.getParams(), handler.getHandler());
    }
}
