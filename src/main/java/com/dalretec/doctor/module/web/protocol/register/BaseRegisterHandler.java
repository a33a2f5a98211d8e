/*
 * The constructor keeps a Context for subclasses, which pair a handler name with the BridgeHandler
 * that runs the call.
 */
package com.dalretec.doctor.module.web.protocol.register;

import android.content.Context;

import com.github.lzyzsd.jsbridge.BridgeHandler;

/**
 * 网页可按名字调用的原生处理器：名字和处理方法由 DRWebView.registerHandler 注册
 */
public abstract class BaseRegisterHandler {

    /**
     * Final and set once, so a handler keeps the same Context for its whole life.
     */
    protected final Context context;

    public BaseRegisterHandler(Context context) {
        this.context = context;
    }

    public abstract String getHandlerName();

    public abstract BridgeHandler getHandler();
}
