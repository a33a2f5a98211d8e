/*
 * Dismiss listener that keeps a CallPhoneDialog and the AllocatePhoneModel it was created with. On
 * onDismiss it passes that model to the dialog's releaseModelTokenQuietly. Instances come only
 * from create(), since the constructor is private.
 */
package com.dalretec.doctor.widget.call;

final class CallPhoneDialogLambda2 implements CallPhoneDialog.OnDismissListener {
    private final CallPhoneDialog dialog;
    private final AllocatePhoneModel phoneModel;

    private CallPhoneDialogLambda2(CallPhoneDialog callPhoneDialog, AllocatePhoneModel allocatePhoneModel) {
        this.dialog = callPhoneDialog;
        this.phoneModel = allocatePhoneModel;
    }

    public static CallPhoneDialog.OnDismissListener create(CallPhoneDialog callPhoneDialog, AllocatePhoneModel allocatePhoneModel) {
        return new CallPhoneDialogLambda2(callPhoneDialog, allocatePhoneModel);
    }

    @Override
    public void onDismiss() {
        this.dialog.releaseModelTokenQuietly(this.phoneModel);
    }
}
