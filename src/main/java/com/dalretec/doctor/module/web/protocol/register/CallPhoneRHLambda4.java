/*
 * Serves as the call dialog's result listener for a CallPhoneRH, keeping the reply function it was
 * made with and passing it, with the reported code and message unchanged, to handleResult.
 */
package com.dalretec.doctor.module.web.protocol.register;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.dalretec.doctor.widget.call.CallDialog;

final class CallPhoneRHLambda4 implements CallDialog.OnResultListener {
    private final CallPhoneRH handler;
    private final CallBackFunction function;

    private CallPhoneRHLambda4(CallPhoneRH handler, CallBackFunction function) {
        this.handler = handler;
        this.function = function;
    }

    /**
     * Make one listener per reply function, since each instance keeps only the function it was
     * created with.
     */
    public static CallDialog.OnResultListener create(CallPhoneRH handler, CallBackFunction function) {
        return new CallPhoneRHLambda4(handler, function);
    }

    @Override
    public void onResult(int code, String message) {
        handler.handleResult(function, code, message);
    }
}
