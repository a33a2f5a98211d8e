/*
 * Wraps a GetShareDataCH as a jsbridge CallBackFunction, so each string the bridge returns reaches
 * that object's handleCallBack unchanged.
 */
package com.dalretec.doctor.module.web.protocol.call;

import com.github.lzyzsd.jsbridge.CallBackFunction;

final class GetShareDataCHLambda1 implements CallBackFunction {
    private final GetShareDataCH handler;

    private GetShareDataCHLambda1(GetShareDataCH handler) {
        this.handler = handler;
    }

    public static CallBackFunction create(GetShareDataCH handler) {
        return new GetShareDataCHLambda1(handler);
    }

    @Override
    public void onCallBack(String data) {
        handler.handleCallBack(data);
    }
}
