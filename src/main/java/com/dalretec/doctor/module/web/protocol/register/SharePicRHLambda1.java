/*
 * Adapts a SharePicRH to the jsbridge BridgeHandler interface, so message data from the page and
 * its reply function reach handleSharePic unchanged.
 */
package com.dalretec.doctor.module.web.protocol.register;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

final class SharePicRHLambda1 implements BridgeHandler {
    private final SharePicRH handler;

    private SharePicRHLambda1(SharePicRH handler) {
        this.handler = handler;
    }

    /**
     * Every call makes a new adapter bound to the given object.
     */
    public static BridgeHandler create(SharePicRH handler) {
        return new SharePicRHLambda1(handler);
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        handler.handleSharePic(data, function);
    }
}
