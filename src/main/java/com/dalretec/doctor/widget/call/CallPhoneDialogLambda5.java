/*
 * Retry listener that keeps one CallPhoneDialog and calls its retryAllocate on each onRetry. The
 * private constructor leaves create() as the only way to build one.
 */
package com.dalretec.doctor.widget.call;

final class CallPhoneDialogLambda5 implements CallPhoneDialog.OnRetryListener {
    private final CallPhoneDialog dialog;

    private CallPhoneDialogLambda5(CallPhoneDialog callPhoneDialog) {
        this.dialog = callPhoneDialog;
    }

    public static CallPhoneDialog.OnRetryListener create(CallPhoneDialog callPhoneDialog) {
        return new CallPhoneDialogLambda5(callPhoneDialog);
    }

    @Override
    public void onRetry() {
        this.dialog.retryAllocate();
    }
}
