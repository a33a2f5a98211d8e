/*
 * Adapts a ShareLinkRH to the jsbridge BridgeHandler interface, so message data from the page and
 * its reply function reach handleShareLink unchanged.
 */
package com.dalretec.doctor.module.web.protocol.register;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

final class ShareLinkRHLambda1 implements BridgeHandler {
    private final ShareLinkRH handler;

    private ShareLinkRHLambda1(ShareLinkRH handler) {
        this.handler = handler;
    }

    /**
     * Every call makes a new adapter bound to the given object.
     */
    public static BridgeHandler create(ShareLinkRH handler) {
        return new ShareLinkRHLambda1(handler);
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        handler.handleShareLink(data, function);
    }
}
