/*
 * Confirms a call to an agent before dialing by showing the agent's avatar, name, store and a
 * notice, with a sure and a cancel action. AgentDialogBuilder gathers the context, phone model,
 * realNumber flag and two listeners into one AgentDialogArgs. show() opens the dialog in a fading
 * fragment transaction and then hands it those args. initView finds the views, wires the clicks
 * and fills the views through bindViews from whatever args are set at that moment. Sure dials the
 * model's short number, dismisses and calls the sure listener; cancel or a tap on the backdrop
 * dismisses and calls the cancel listener.
 */
package com.dalretec.doctor.widget.call;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.dalretec.doctor.R;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.module.base.dialog.BaseDialogFragment;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.utils.AndroidUtils;

/**
 * 拨打经纪人电话前的确认弹窗
 */

public class AgentPhoneConfirmDialog extends BaseDialogFragment {

    /**
     * Set only through setArgs. It stays null on a dialog made by create() alone, and then
     * bindViews fills nothing and the sure button does nothing.
     */
    private AgentDialogArgs args;

    private DRImageView avatarView;
    private TextView agentNameView;
    private TextView storeNameView;
    private TextView noteView;
    private TextView sureView;
    private TextView cancelView;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_agent_phone_confirm;
    }

    @Override
    protected void initView(View view) {
        avatarView = (DRImageView) view.findViewById(R.id.iv_avatar);
        agentNameView = (TextView) view.findViewById(R.id.tv_agent_name);
        storeNameView = (TextView) view.findViewById(R.id.tv_store_name);
        noteView = (TextView) view.findViewById(R.id.tv_note);
        sureView = (TextView) view.findViewById(R.id.tv_phone_sure);
        cancelView = (TextView) view.findViewById(R.id.tv_phone_cancel);

        // A tap on contentView outside ll_content counts as a cancel, so the cancel listener runs
        // just as it does for the cancel button.
        contentView.setOnClickListener(this::onDismissClick);
        sureView.setOnClickListener(this::onSureClick);
        cancelView.setOnClickListener(this::onCancelClick);
        // This listener consumes taps on the card itself, so they never reach contentView and never
        // close the dialog.
        contentView.findViewById(R.id.ll_content).setOnClickListener(v -> {});

        bindViews();
    }

    void onDismissClick(View v) {
        dismissWithCancel();
    }

    void onSureClick(View v) {
        if (args != null) {
            // Dials getShortNumber() from the phone model whatever the realNumber flag says. The
            // dialog is dismissed only after the call has started, and the sure listener runs
            // last.
            AndroidUtils.makeCall(args.context, args.phone.getShortNumber());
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

        // The dialog is dismissed even when args is null; only the listener call depends on args.
        if (args != null) {
            if (args.cancelListener != null) {
                args.cancelListener.onDismiss();
            }
        }
    }

    private void bindViews() {
        // Without a phone model nothing is bound, so the views keep what the layout set.
        if (args != null && args.phone != null) {
            // The avatar loads as a circle, and the gray default avatar shows while it loads and
            // when loading fails.
            DRImageLoader.make(avatarView, args.phone.getAgentAvatar())
                .circle(true)
                .placeholder(R.mipmap.default_gray_avatar)
                .failureImage(R.mipmap.default_gray_avatar)
                .show();
            agentNameView.setText(args.phone.getAgentName());
            storeNameView.setText(args.phone.getStoreName());
            noteView.setText(getNoticeText(args.realNumber));
            // realNumber picks both the notice and the button label: true gives the real-number
            // wording, false the secure-dial wording.
            sureView.setText(args.realNumber ? "拨打真实号码" : "安全拨号");
        }
    }

    private String getNoticeText(boolean realNumber) {
        if (realNumber) {
            return "温馨提示：您将拨打经纪人真实号码，经纪人也能获取到您的真实号码。";
        }

        return "温馨提示：安全拨号将拨打中转号进行转换对方看不到您的真实号码。";
    }

    /**
     * A null argument is ignored, so once args are set they cannot be cleared by passing null.
     */
    public void setArgs(AgentDialogArgs args) {
        if (args != null) {
            this.args = args;
        }
    }

    private static class AgentDialogArgs {
        public Context context;
        public AllocatePhoneModel phone;
        public boolean realNumber;
        public CallPhoneDialog.OnCallListener sureListener;
        public CallPhoneDialog.OnDismissListener cancelListener;

        public AgentDialogArgs(Context context) {
            this.context = context;
        }
    }

    /**
     * 遵循builder模式来构建dialog
     */
    public static class AgentDialogBuilder {
        /**
         * Each setter writes into this one args object and returns the builder for chaining.
         * show() passes the same object to the dialog, so setter calls made after show() still
         * change what the dialog holds.
         */
        AgentDialogArgs args;

        public AgentDialogBuilder(Context context) {
            args = new AgentDialogArgs(context);
        }

        public AgentDialogBuilder setPhone(AllocatePhoneModel phone) {
            args.phone = phone;
            return this;
        }

        public AgentDialogBuilder setRealNumber(boolean realNumber) {
            args.realNumber = realNumber;
            return this;
        }

        public AgentDialogBuilder setOnSureListener(CallPhoneDialog.OnCallListener sureListener) {
            args.sureListener = sureListener;
            return this;
        }

        public AgentDialogBuilder setOnCancelListener(CallPhoneDialog.OnDismissListener cancelListener) {
            args.cancelListener = cancelListener;
            return this;
        }

        /**
         * Returns a bare dialog without args; only show() attaches them.
         */
        public AgentPhoneConfirmDialog create() {
            return new AgentPhoneConfirmDialog();
        }

        public AgentPhoneConfirmDialog show() {
            AgentPhoneConfirmDialog dialog = create();

            // args.context must be a BaseActivity, or this cast throws ClassCastException. The
            // fragment is added under the tag PhoneErrorDialog.
            FragmentTransaction transaction = ((BaseActivity) args.context).getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            VdsAgent.showDialogFragment(dialog, transaction, "PhoneErrorDialog");
            // Args are attached after the show call has been issued. bindViews in initView fills
            // the views only if args are already present at that point.
            dialog.setArgs(args);

            return dialog;
        }
    }
}
