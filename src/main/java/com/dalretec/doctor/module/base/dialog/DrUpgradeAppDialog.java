/*
 * Upgrade prompt filled from a version check result. initView shows the title, or a default title,
 * along with the description and version label, and wires the close, background and confirm
 * actions. A forced update hides the close icon and gives the background no dismiss action.
 * Dismissals from close, background or other code reach onDismiss, which reports to the cancel
 * listener.
 */
package com.dalretec.doctor.module.base.dialog;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.net.controller.bean.appupdate.CheckNewVersionResultModel;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.RabbitStringUtils;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.widget.ShapeTextView;

/**
 * Upgrade prompt built from versionInfo; setUpgradeInfo must be called before the dialog is
 * created.
 */
public class DrUpgradeAppDialog extends BaseDialogFragment {

    private OnUpgradeCancelListener cancelListener;
    private OnUpgradeConfirmListener confirmListener;
    private CheckNewVersionResultModel versionInfo;

    private TextView titleView;
    private TextView updateTextView;
    private TextView confirmButton;
    private ShapeTextView versionView;
    private ImageView closeView;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dr_update_app;
    }

    @Override
    protected void initView(View parent) {
        titleView = (TextView) parent.findViewById(R.id.tv_title);
        updateTextView = (TextView) parent.findViewById(R.id.tv_update_text);
        confirmButton = (TextView) parent.findViewById(R.id.btn_confirm);
        versionView = (ShapeTextView) parent.findViewById(R.id.tv_version);
        closeView = (ImageView) parent.findViewById(R.id.iv_close);
        // Without version info only the views are looked up; no text is set and no button is
        // bound.
        if(null != versionInfo){
            if (!StringUtils.isEmpty(versionInfo.getTitle())) {
                titleView.setText(versionInfo.getTitle());
            } else {
                titleView.setText("发现新版本");
            }

            if (!RabbitStringUtils.isEmpty(versionInfo.getDescr())) {
                updateTextView.setText(versionInfo.getDescr());
                // Descriptions under 40 characters are centred vertically; longer ones keep the
                // layout's gravity.
                if (versionInfo.getDescr().length() < 40) {
                    updateTextView.setGravity(Gravity.CENTER_VERTICAL);
                }
            }

            // A forced update hides the close icon and leaves the background without a click
            // action, so taps outside the panel do not close it.
            if(versionInfo.forceupdate()) {
                closeView.setVisibility(View.GONE);
            }else{
                bgView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        dismiss();
                    }
                });
            }

            // The debounced listener is set even when the icon is hidden; closing uses dismiss,
            // without the fade-out.
            closeView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onSingleClick(View v) {
                    dismiss();
                }
            });
            if (RabbitStringUtils.isEmpty(versionInfo.getVersion())) {
                versionView.setVisibility(View.GONE);
            }else {
                versionView.setVisibility(View.VISIBLE);
                versionView.setText(versionInfo.getVersion());
            }

            // Confirming only notifies the listener, so the dialog stays open unless the listener
            // dismisses it.
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (confirmListener != null) {
                        confirmListener.onUpdateConfirmed();
                    }
                }
            });
            // The clickable panel consumes its own taps, so they do not reach the background's
            // dismiss action.
            mainLayout.setClickable(true);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, including one made by the confirm listener, so the cancel
        // listener also hears about closes that follow a confirmation.
        if (cancelListener != null) {
            cancelListener.onUpdateCancelled();
        }
    }

    public void setOnUpgradeConfirmListener(OnUpgradeConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        // Rebinds the button if the views already exist; otherwise initView binds it later.
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (DrUpgradeAppDialog.this.confirmListener != null) {
                        DrUpgradeAppDialog.this.confirmListener.onUpdateConfirmed();
                    }
                }
            });
        }
    }

    public void setUpgradeInfo(CheckNewVersionResultModel versionInfo) {
        this.versionInfo = versionInfo;
    }

    public void setOnUpgradeCancelListener(OnUpgradeCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public interface OnUpgradeConfirmListener {
        void onUpdateConfirmed();
    }

    public interface OnUpgradeCancelListener {
        void onUpdateCancelled();
    }
}
