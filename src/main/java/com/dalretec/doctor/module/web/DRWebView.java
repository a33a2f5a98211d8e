/*
 * A BridgeWebView that also accepts the app's handler objects: registerHandler and callHandler
 * read a handler's name, data and functions and pass them to the library's string-based methods of
 * the same name.
 */
package com.dalretec.doctor.module.web;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.dalretec.doctor.module.web.protocol.call.BaseCallHandler;
import com.dalretec.doctor.module.web.protocol.register.BaseRegisterHandler;

public class DRWebView extends BridgeWebView {
    /**
     * The constructors only pass their arguments on, so the view can be built in code or inflated
     * from a layout.
     */
    public DRWebView(Context context, AttributeSet set) {
        super(context, set);
    }

    public DRWebView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
    }

    public DRWebView(Context context) {
        super(context);
    }

    public void registerHandler(BaseRegisterHandler handler) {
        super.registerHandler(handler.getHandlerName(), handler.getHandler());
    }

    public void callHandler(BaseCallHandler handler) {
        super.callHandler(handler.getHandlerName(), handler.getData(), handler.getCallBackFunction());
    }
}
