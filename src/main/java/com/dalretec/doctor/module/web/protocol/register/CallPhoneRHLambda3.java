/*
 * Serves as the call dialog's cancel listener for a CallPhoneRH, keeping the reply function it was
 * made with and handing that same function to handleCancel when the dialog cancels.
 */
package com.dalretec.doctor.module.web.protocol.register;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.dalretec.doctor.widget.call.CallDialog;

final class CallPhoneRHLambda3 implements CallDialog.OnCancelListener {
    private final CallPhoneRH handler;
    private final CallBackFunction function;

    private CallPhoneRHLambda3(CallPhoneRH handler, CallBackFunction function) {
        this.handler = handler;
        this.function = function;
    }

    /**
     * Make one listener per reply function, since each instance keeps only the function it was
     * created with.
     */
    public static CallDialog.OnCancelListener create(CallPhoneRH handler, CallBackFunction function) {
        return new CallPhoneRHLambda3(handler, function);
    }

    @Override
    public void onCancel() {
        handler.handleCancel(function);
    }
}
