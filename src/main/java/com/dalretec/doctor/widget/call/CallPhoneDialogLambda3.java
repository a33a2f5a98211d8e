package com.dalretec.doctor.widget.call;

/**
 * Plugged in as the agent confirm dialog's sure listener; like CallPhoneDialogLambda1 it calls
 * recordContactCount.
 */
final class CallPhoneDialogLambda3 implements CallPhoneDialog.OnCallListener {
    private final CallPhoneDialog dialog;

    private CallPhoneDialogLambda3(CallPhoneDialog callPhoneDialog) {
        this.dialog = callPhoneDialog;
    }

    public static CallPhoneDialog.OnCallListener create(CallPhoneDialog callPhoneDialog) {
        return new CallPhoneDialogLambda3(callPhoneDialog);
    }

    @Override
    public void onCall() {
        this.dialog.recordContactCount();
    }
}
