/*
 * Adapts an OpenUrlRH to the jsbridge BridgeHandler interface, so message data from the page and
 * its reply function reach handleOpenUrl unchanged.
 */
package com.dalretec.doctor.module.web.protocol.register;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

final class OpenUrlRHLambda1 implements BridgeHandler {
    private final OpenUrlRH handler;

    private OpenUrlRHLambda1(OpenUrlRH handler) {
        this.handler = handler;
    }

    /**
     * Every call makes a new adapter bound to the given object.
     */
    public static BridgeHandler create(OpenUrlRH handler) {
        return new OpenUrlRHLambda1(handler);
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        handler.handleOpenUrl(data, function);
    }
}
