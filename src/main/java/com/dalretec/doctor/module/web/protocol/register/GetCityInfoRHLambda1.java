/*
 * Adapts a GetCityInfoRH to the jsbridge BridgeHandler interface, so message data from the page
 * and its reply function reach handleGetCityInfo unchanged.
 */
package com.dalretec.doctor.module.web.protocol.register;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

final class GetCityInfoRHLambda1 implements BridgeHandler {
    private final GetCityInfoRH handler;

    private GetCityInfoRHLambda1(GetCityInfoRH handler) {
        this.handler = handler;
    }

    /**
     * Every call makes a new adapter bound to the given object.
     */
    public static BridgeHandler create(GetCityInfoRH handler) {
        return new GetCityInfoRHLambda1(handler);
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        handler.handleGetCityInfo(data, function);
    }
}
