/*
 * Adapts a CallBackRH to the jsbridge BridgeHandler interface, so message data from the page and
 * its reply function reach handleCallBack unchanged.
 */
package com.dalretec.doctor.module.web.protocol.register;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

final class CallBackRHLambda1 implements BridgeHandler {
    private final CallBackRH handler;

    private CallBackRHLambda1(CallBackRH handler) {
        this.handler = handler;
    }

    /**
     * Every call makes a new adapter bound to the given object.
     */
    public static BridgeHandler create(CallBackRH handler) {
        return new CallBackRHLambda1(handler);
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        handler.handleCallBack(data, function);
    }
}
