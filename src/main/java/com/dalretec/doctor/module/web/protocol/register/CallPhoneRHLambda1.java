/*
 * Adapts a CallPhoneRH to the jsbridge BridgeHandler interface, so message data from the page and
 * its reply function reach handleCallPhone unchanged.
 */
package com.dalretec.doctor.module.web.protocol.register;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

final class CallPhoneRHLambda1 implements BridgeHandler {
    private final CallPhoneRH handler;

    private CallPhoneRHLambda1(CallPhoneRH handler) {
        this.handler = handler;
    }

    /**
     * Every call makes a new adapter bound to the given object.
     */
    public static BridgeHandler create(CallPhoneRH handler) {
        return new CallPhoneRHLambda1(handler);
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        handler.handleCallPhone(data, function);
    }
}
