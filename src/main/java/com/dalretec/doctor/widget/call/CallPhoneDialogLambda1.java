/*
 * Holds the CallPhoneDialog it was created for and runs its recordContactCount on each onCall.
 * create() is the only way to build one, because the constructor is private.
 */
package com.dalretec.doctor.widget.call;

/**
 * Forwards a confirmed call from a confirm dialog to CallPhoneDialog.recordContactCount.
 */
final class CallPhoneDialogLambda1 implements CallPhoneDialog.OnCallListener {
    private final CallPhoneDialog dialog;

    private CallPhoneDialogLambda1(CallPhoneDialog callPhoneDialog) {
        this.dialog = callPhoneDialog;
    }

    public static CallPhoneDialog.OnCallListener create(CallPhoneDialog callPhoneDialog) {
        return new CallPhoneDialogLambda1(callPhoneDialog);
    }

    @Override
    public void onCall() {
        this.dialog.recordContactCount();
    }
}
