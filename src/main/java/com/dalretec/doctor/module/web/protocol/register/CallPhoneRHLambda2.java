/*
 * Serves as the call dialog's confirm listener for a CallPhoneRH, keeping the reply function it
 * was made with and handing that same function to handleConfirm when the dialog confirms.
 */
package com.dalretec.doctor.module.web.protocol.register;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.dalretec.doctor.widget.call.CallDialog;

final class CallPhoneRHLambda2 implements CallDialog.OnConfirmListener {
    private final CallPhoneRH handler;
    private final CallBackFunction function;

    private CallPhoneRHLambda2(CallPhoneRH handler, CallBackFunction function) {
        this.handler = handler;
        this.function = function;
    }

    /**
     * Make one listener per reply function, since each instance keeps only the function it was
     * created with.
     */
    public static CallDialog.OnConfirmListener create(CallPhoneRH handler, CallBackFunction function) {
        return new CallPhoneRHLambda2(handler, function);
    }

    @Override
    public void onConfirm() {
        handler.handleConfirm(function);
    }
}
