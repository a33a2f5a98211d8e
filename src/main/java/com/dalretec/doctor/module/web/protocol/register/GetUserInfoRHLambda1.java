/*
 * Adapts a GetUserInfoRH to the jsbridge BridgeHandler interface, so message data from the page
 * and its reply function reach handleGetUserInfo unchanged.
 */
package com.dalretec.doctor.module.web.protocol.register;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

final class GetUserInfoRHLambda1 implements BridgeHandler {
    private final GetUserInfoRH handler;

    private GetUserInfoRHLambda1(GetUserInfoRH handler) {
        this.handler = handler;
    }

    /**
     * Every call makes a new adapter bound to the given object.
     */
    public static BridgeHandler create(GetUserInfoRH handler) {
        return new GetUserInfoRHLambda1(handler);
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        handler.handleGetUserInfo(data, function);
    }
}
