/*
 * Dismiss listener bound to one CallPhoneDialog and one AllocatePhoneModel. On onDismiss it passes
 * that model to releaseModelToken, not to the Quietly variant that CallPhoneDialogLambda2 uses.
 * Instances come only from create(), since the constructor is private.
 */
package com.dalretec.doctor.widget.call;

final class CallPhoneDialogLambda4 implements CallPhoneDialog.OnDismissListener {
    private final CallPhoneDialog dialog;
    private final AllocatePhoneModel phoneModel;

    private CallPhoneDialogLambda4(CallPhoneDialog callPhoneDialog, AllocatePhoneModel allocatePhoneModel) {
        this.dialog = callPhoneDialog;
        this.phoneModel = allocatePhoneModel;
    }

    public static CallPhoneDialog.OnDismissListener create(CallPhoneDialog callPhoneDialog, AllocatePhoneModel allocatePhoneModel) {
        return new CallPhoneDialogLambda4(callPhoneDialog, allocatePhoneModel);
    }

    @Override
    public void onDismiss() {
        this.dialog.releaseModelToken(this.phoneModel);
    }
}
