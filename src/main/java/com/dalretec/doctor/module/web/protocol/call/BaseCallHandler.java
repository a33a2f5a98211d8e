/*
 * All three members are abstract, so each concrete call fixes its own name, payload string and
 * reply callback; the class holds no state.
 */
package com.dalretec.doctor.module.web.protocol.call;

import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * 原生对网页的调用：DRWebView.callHandler 按名字把数据发给网页，网页的答复交给回调
 */
public abstract class BaseCallHandler {

    public abstract String getHandlerName();

    public abstract String getData();

    public abstract CallBackFunction getCallBackFunction();
}
