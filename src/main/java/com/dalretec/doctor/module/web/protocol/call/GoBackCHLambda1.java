/*
 * Wraps a GoBackCH as a jsbridge CallBackFunction, so each string the bridge returns reaches that
 * object's handleCallBack unchanged.
 */
package com.dalretec.doctor.module.web.protocol.call;

import com.github.lzyzsd.jsbridge.CallBackFunction;

final class GoBackCHLambda1 implements CallBackFunction {
    private final GoBackCH handler;

    private GoBackCHLambda1(GoBackCH handler) {
        this.handler = handler;
    }

    public static CallBackFunction create(GoBackCH handler) {
        return new GoBackCHLambda1(handler);
    }

    @Override
    public void onCallBack(String data) {
        handler.handleCallBack(data);
    }
}
