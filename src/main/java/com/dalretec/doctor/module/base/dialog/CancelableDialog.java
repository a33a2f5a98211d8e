/*
 * Dialog that leaves the meaning of cancelling to an owner; BaseDialogFragment registers a
 * listener that runs its fade-out. With no listener set, cancel has no effect and the dialog stays
 * open.
 */
package com.dalretec.doctor.module.base.dialog;

import android.app.Dialog;
import android.content.Context;

public class CancelableDialog extends Dialog {

    private OnCancelListener cancelListener;

    public CancelableDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setCancelListener(OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    // Hands cancelling over to the listener instead of closing the dialog directly
    @Override
    public void cancel() {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
