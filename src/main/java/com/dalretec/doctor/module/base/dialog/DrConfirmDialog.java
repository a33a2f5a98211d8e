/*
 * Confirmation dialog with a title, a message and confirm and cancel buttons, built on
 * BaseDialogFragment. Callers set the texts and a confirm listener either before or after the
 * dialog is shown. initView binds the buttons, and taps on the background also cancel. The confirm
 * button only notifies the listener, so closing the dialog after confirmation is the listener's
 * job.
 */
package com.dalretec.doctor.module.base.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;

/**
 * 带消息提醒的dialog
 */

public class DrConfirmDialog extends BaseDialogFragment {
    /**
     * Title and content set before the views exist are stored here and applied in initView.
     */
    private String title;
    private String content;
    private TextView titleView;
    private TextView contentView2;
    private TextView cancelView;
    private TextView confirmView;
    private CancelListener cancelListener;
    private OnConfirmListener confirmListener;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dr_confirm;
    }

    @Override
    protected void initView(View parent) {
        titleView = (TextView) parent.findViewById(R.id.tv_title);
        contentView2 = (TextView) parent.findViewById(R.id.tv_content);
        cancelView = (TextView) parent.findViewById(R.id.tv_cancel);
        confirmView = (TextView) parent.findViewById(R.id.tv_confirm);
        titleView.setText(title);
        contentView2.setText(content);
        // cancelListener has no setter, so this default runs for cancel actions; it calls dismiss,
        // which closes without the fade-out.
        if (cancelListener == null) {
            cancelListener = new CancelListener() {
                @Override
                public void onCancel() {
                    dismiss();
                }
            };
        }
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
        // The clickable panel takes taps itself, so only taps outside it reach the background
        // handler.
        mainLayout.setClickable(true);
        bgView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Also updates the text at once when the views already exist.
     */
    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setContent(String content) {
        this.content = content;
        if (contentView2 != null) {
            contentView2.setText(content);
        }
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    @Override
    public void onDestroy() {
        // Listeners are dropped on destroy, so a reused instance needs setOnConfirmListener again;
        // initView recreates the default cancel action.
        super.onDestroy();
        confirmListener = null;
        cancelListener = null;
    }
}
