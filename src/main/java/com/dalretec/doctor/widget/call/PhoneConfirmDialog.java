/*
 * Confirms a call to a plain phone number before dialing by showing the number and an optional
 * note, with a sure and a cancel action. PhoneDialogBuilder gathers the context, number, hideNote
 * flag and two listeners into one PhoneDialogArgs. show() opens the dialog in a fading fragment
 * transaction and then attaches those args. initView finds the views, wires the clicks and binds
 * from the args set at that moment. Sure dials the given string as is, dismisses and calls the
 * sure listener; cancel or a tap on the backdrop dismisses and calls the cancel listener.
 */
package com.dalretec.doctor.widget.call;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.dalretec.doctor.R;
import com.dalretec.doctor.module.base.dialog.BaseDialogFragment;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.utils.AndroidUtils;

public class PhoneConfirmDialog extends BaseDialogFragment {

    /**
     * Set only through setArgs and null until then. Without args, bindViews leaves the views as
     * laid out and the sure button does nothing.
     */
    private PhoneDialogArgs args;

    private TextView phoneView;
    private TextView noteView;
    private TextView sureView;
    private TextView cancelView;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_phone_confirm;
    }

    @Override
    protected void initView(View view) {
        phoneView = (TextView) view.findViewById(R.id.tv_phone);
        noteView = (TextView) view.findViewById(R.id.tv_note);
        sureView = (TextView) view.findViewById(R.id.tv_phone_sure);
        cancelView = (TextView) view.findViewById(R.id.tv_phone_cancel);

        // A tap on contentView outside ll_content is handled as a cancel, so the cancel listener
        // fires just as it does for the cancel button.
        contentView.setOnClickListener(this::onDismissClick);
        sureView.setOnClickListener(this::onSureClick);
        cancelView.setOnClickListener(this::onCancelClick);
        // This listener consumes taps on the card itself, so they never reach contentView and never
        // dismiss the dialog.
        contentView.findViewById(R.id.ll_content).setOnClickListener(v -> {});

        bindViews();
    }

    void onDismissClick(View v) {
        dismissWithCancel();
    }

    void onSureClick(View v) {
        if (args != null) {
            // args.phone is passed on as is, without the empty check that bindViews makes.
            // Dismissal comes before the sure listener.
            AndroidUtils.makeCall(args.context, args.phone);
            dismissDialog();

            if (args.sureListener != null) {
                args.sureListener.onCall();
            }
        }
    }

    void onCancelClick(View v) {
        dismissWithCancel();
    }

    private void dismissWithCancel() {
        dismissDialog();

        // The dialog is dismissed even when args is null; only the listener call needs args.
        if (args != null) {
            if (args.cancelListener != null) {
                args.cancelListener.onDismiss();
            }
        }
    }

    private void bindViews() {
        if (args != null) {
            // Null and empty numbers both show as --.
            if (TextUtils.isEmpty(args.phone)) {
                phoneView.setText("--");
            }else{
                phoneView.setText(args.phone);
            }

            // INVISIBLE rather than GONE keeps the note's space in the layout, so the card's size
            // does not change when the note is hidden.
            noteView.setVisibility(args.hideNote ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * A null argument is ignored, so args cannot be cleared once set.
     */
    public void setArgs(PhoneDialogArgs args) {
        if (args != null) {
            this.args = args;
        }
    }

    private static class PhoneDialogArgs {
        public Context context;
        public String phone;
        public boolean hideNote;
        public CallPhoneDialog.OnCallListener sureListener;
        public CallPhoneDialog.OnDismissListener cancelListener;

        public PhoneDialogArgs(Context context) {
            this.context = context;
        }
    }

    /**
     * 遵循builder模式来构建dialog
     */
    public static class PhoneDialogBuilder {
        /**
         * Every setter writes into this single object and returns the builder for chaining. The
         * dialog receives the same object, so later setter calls still affect it.
         */
        PhoneDialogArgs args;

        public PhoneDialogBuilder(Context context) {
            args = new PhoneDialogArgs(context);
        }

        public PhoneDialogBuilder setPhone(String phone) {
            args.phone = phone;
            return this;
        }

        public PhoneDialogBuilder setHideNote(boolean hideNote) {
            args.hideNote = hideNote;
            return this;
        }

        public PhoneDialogBuilder setOnSureListener(CallPhoneDialog.OnCallListener sureListener) {
            args.sureListener = sureListener;
            return this;
        }

        public PhoneDialogBuilder setOnCancelListener(CallPhoneDialog.OnDismissListener cancelListener) {
            args.cancelListener = cancelListener;
            return this;
        }

        /**
         * Returns a dialog with no args; only show() attaches them.
         */
        public PhoneConfirmDialog create() {
            return new PhoneConfirmDialog();
        }

        /**
         * args.context must be a BaseActivity, or the cast throws. Args are attached after the
         * show call, and a dialog from create() alone has none, so its sure button does nothing.
         */
        public PhoneConfirmDialog show() {
            PhoneConfirmDialog dialog = create();

            FragmentTransaction transaction = ((BaseActivity) args.context).getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            VdsAgent.showDialogFragment(dialog, transaction, "PhoneErrorDialog");
            dialog.setArgs(args);

            return dialog;
        }
    }
}
