/*
 * Shows an error dialog that offers a retry after a number allocation fails. The builder keeps the
 * context and the retry listener. Its show() creates the fragment and commits it through a fade
 * transaction on the host activity's support fragment manager, then attaches itself to the
 * fragment so a retry click can reach the listener. Cancel and background taps only dismiss the
 * dialog.
 */
package com.dalretec.doctor.widget.call;

import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.dalretec.doctor.R;
import com.dalretec.doctor.module.base.dialog.BaseDialogFragment;
import com.dalretec.doctor.ui.BaseActivity;

public class PhoneErrorDialog extends BaseDialogFragment {

    private TextView retryView;
    private TextView cancelView;

    private PhoneErrorDialogBuilder builder;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_phone_error;
    }

    @Override
    protected void initView(View view) {
        retryView = (TextView) view.findViewById(R.id.tv_phone_retry);
        cancelView = (TextView) view.findViewById(R.id.tv_phone_cancel);

        // Background taps and the cancel button both just dismiss and call no listener; only the
        // retry button reaches the builder's listener.
        bgView.setOnClickListener(v -> onCancelClick(v));
        cancelView.setOnClickListener(v -> onDismissClick(v));
        retryView.setOnClickListener(v -> onRetryClick(v));
    }

    void onCancelClick(View view) {
        dismissDialog();
    }

    void onDismissClick(View view) {
        dismissDialog();
    }

    void onRetryClick(View view) {
        notifyRetry();
    }

    private void setBuilder(PhoneErrorDialogBuilder builder) {
        this.builder = builder;
    }

    /**
     * Dismisses before calling the listener, so this dialog is already closing when the retried
     * flow can open another one. With no builder or no listener, the click only dismisses.
     */
    private void notifyRetry() {
        dismissDialog();

        if (builder != null && builder.retryListener != null) {
            builder.retryListener.onRetry();
        }
    }

    public static class PhoneErrorDialogBuilder {
        private Context context;

        private CallPhoneDialog.OnRetryListener retryListener;

        public PhoneErrorDialogBuilder(Context context) {
            this.context = context;
        }

        public PhoneErrorDialogBuilder setRetryListener(CallPhoneDialog.OnRetryListener retryListener) {
            this.retryListener = retryListener;
            return this;
        }

        /**
         * 利用builder创建Dialog对象
         */
        public PhoneErrorDialog create() {
            PhoneErrorDialog dialog = new PhoneErrorDialog();
            return dialog;

        }

        public PhoneErrorDialog show() {

            PhoneErrorDialog dialog = create();

            // context must be a BaseActivity; any other Context fails this cast.
            FragmentTransaction ft = ((BaseActivity) context).getSupportFragmentManager()
                    .beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            if(!(dialog instanceof DialogFragment)) {
                dialog.show(ft, "PhoneErrorDialog");
            } else {
                VdsAgent.showDialogFragment((DialogFragment)dialog, ft, "PhoneErrorDialog");
            }

            // The builder is attached after the show call. notifyRetry reads it only when retry is
            // clicked.
            dialog.setBuilder(this);
            return dialog;
        }

    }
}
