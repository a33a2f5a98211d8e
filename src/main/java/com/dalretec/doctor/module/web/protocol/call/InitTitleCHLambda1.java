/*
 * Wraps an InitTitleCH as a jsbridge CallBackFunction, so each string the bridge returns reaches
 * that object's handleCallBack unchanged.
 */
package com.dalretec.doctor.module.web.protocol.call;

import com.github.lzyzsd.jsbridge.CallBackFunction;

final class InitTitleCHLambda1 implements CallBackFunction {
    private final InitTitleCH handler;

    private InitTitleCHLambda1(InitTitleCH handler) {
        this.handler = handler;
    }

    public static CallBackFunction create(InitTitleCH handler) {
        return new InitTitleCHLambda1(handler);
    }

    @Override
    public void onCallBack(String data) {
        handler.handleCallBack(data);
    }
}
