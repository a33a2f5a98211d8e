/*
 * Dialog that asks for a phone number and an SMS code, with a button that requests a code and then
 * shows a 60-second resend countdown. The get-code button passes the trimmed number to
 * OnGetCodeListener. The caller then passes the send time to setCodeSentTime, which starts the
 * countdown driven by tickHandler. The confirm button validates both fields and hands them to
 * OnConfirmListener. While loading, both buttons ignore taps, and the back key is consumed so the
 * dialog stays open.
 */
package com.dalretec.doctor.module.base.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.ui.laoding.LoadingView;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.utils.ToastUtils;

/**
 * 短信验证dialog，对话框中包含获取短信验证码的按钮
 */

public class DrConfirmSmsDialog extends BaseDialogFragment {
    private String title;
    private String content;
    private TextView titleView;
    private TextView contentView3;
    private TextView cancelView;
    private TextView confirmView;
    private View.OnClickListener cancelClickListener;
    private OnConfirmListener submitListener;
    private EditText mobileInput;
    private EditText codeInput;
    private TextView getCodeView;
    private boolean loading;
    private LoadingView loadingView;
    private FrameLayout rootLayout;
    private OnGetCodeListener getCodeListener;
    private String mobile;

    private final int MSG_TICK = 1;
    private final int COUNTDOWN_SECONDS = 60;
    private final String SEND_CODE_LABEL = "发送验证码";
    //倒计时开始时间
    private long deadline = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_dr_confirm_sms;
    }

    /**
     * Reads the input view, so it is only valid after initView; surrounding whitespace is trimmed.
     */
    public String getMobile() {
        return mobileInput.getText().toString().trim();
    }

    public String getCode() {
        return codeInput.getText().toString().trim();
    }

    /**
     * True while the button shows the send label; countdown text is not contained in the label, so
     * clicks during the countdown are ignored.
     */
    private boolean isSendCodeLabel() {
        return SEND_CODE_LABEL.contains(getCodeView.getText().toString());
    }

    private void resetSendCodeLabel() {
        getCodeView.setText(SEND_CODE_LABEL);
    }

    private void showCountdown(int leftTime) {
        getCodeView.setText(leftTime + "秒后重发");
    }

    /**
     * @param deadline 倒计时开始时间
     */
    public void setCodeSentTime(long deadline) {
        // Needs the views to exist, because refreshCountdown writes to the get-code button.
        this.deadline = deadline;
        refreshCountdown();
    }

    private void refreshCountdown() {
        // Pending ticks are cancelled first so that two tick chains never run at once. Example: a
        // start time 15,500 ms ago gives secondsUsed 15, the button shows 45秒后重发 and a tick
        // follows in one second. At 60 or more seconds, with a start time of zero or below, or
        // with one in the future, the button shows the send label.
        cancelTick();
        if (deadline <= 0) {
            resetSendCodeLabel();
        } else {
            long curTime = System.currentTimeMillis();
            if (deadline > curTime) {
                resetSendCodeLabel();
            } else {
                int secondsUsed = (int) ((curTime - deadline) / 1000);
                if (secondsUsed >= COUNTDOWN_SECONDS) {
                    resetSendCodeLabel();
                } else {
                    showCountdown(COUNTDOWN_SECONDS - secondsUsed);
                    scheduleTick();
                }
            }
        }
    }

    private void scheduleTick() {
        // Each tick reads the wall clock again, so the shown seconds do not depend on the exact
        // tick spacing.
        tickHandler.sendEmptyMessageDelayed(MSG_TICK, 1000);
    }

    private void cancelTick() {
        // A null token removes every pending message and callback of this handler.
        tickHandler.removeCallbacksAndMessages(null);
    }

    /**
     * handlerLeak 错误处理
     */
    @SuppressLint("Performance")
    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Repeats the check in refreshCountdown on each tick and reschedules only while fewer
            // than 60 seconds have passed, so the chain ends by itself with the send label
            // restored.
            if (msg.what == MSG_TICK) {
                if (deadline > 0) {
                    long curTime = System.currentTimeMillis();
                    if (curTime < deadline) {
                        resetSendCodeLabel();
                    } else {
                        int secondsUsed = (int) ((curTime - deadline) / 1000);
                        if (secondsUsed < COUNTDOWN_SECONDS) {
                            showCountdown(COUNTDOWN_SECONDS - secondsUsed);
                            sendEmptyMessageDelayed(MSG_TICK, 1000);
                        } else {
                            resetSendCodeLabel();
                        }
                    }
                } else {
                    resetSendCodeLabel();
                }
            }
        }
    };

    /**
     * Shows a toast and returns false when the trimmed number is empty; the number's format is not
     * checked.
     */
    private boolean validateMobile() {
        boolean result = true;
        if (StringUtils.isEmpty(getMobile())) {
            ToastUtils.showShortToast("请输入手机号");
            result = false;
        }
        return result;
    }

    private boolean validateCode() {
        boolean result = true;
        if (StringUtils.isEmpty(getCode())) {
            ToastUtils.showShortToast("请输入验证码");
            result = false;
        }
        return result;
    }

    @Override
    protected void initView(View parent) {
        rootLayout = (FrameLayout) parent.findViewById(R.id.fl_dialog_root);
        titleView = (TextView) parent.findViewById(R.id.tv_title);
        contentView3 = (TextView) parent.findViewById(R.id.tv_content);
        cancelView = (TextView) parent.findViewById(R.id.tv_cancel);
        confirmView = (TextView) parent.findViewById(R.id.tv_confirm);
        getCodeView = (TextView) parent.findViewById(R.id.tv_get_code);
        mobileInput = (EditText) parent.findViewById(R.id.et_mobile);
        codeInput = (EditText) parent.findViewById(R.id.et_code);

        titleView.setText(title);
        contentView3.setText(content);
        mobileInput.setText(mobile);
        getCodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The countdown does not start here; it starts only when the caller reports the
                // send time through setCodeSentTime.
                if (!loading && getCodeListener != null && isSendCodeLabel() && validateMobile()) {
                    getCodeListener.onGetCode(getMobile());
                }
            }
        });
        // cancelClickListener has no setter, so the cancel button uses this default, which
        // dismisses without the fade-out.
        if (cancelClickListener == null) {
            cancelClickListener = new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    dismiss();
                }
            };
        }
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (!loading && submitListener != null) {
                    // validateCode runs only when the number passes, so each tap shows at most one
                    // toast.
                    if (validateMobile() && validateCode()) {
                        submitListener.onConfirm(getMobile(), getCode());
                    }
                }
            }
        });
        cancelView.setOnClickListener(cancelClickListener);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true for the back key consumes it before the dialog's own back
                // handling, so back neither fades out nor closes this dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    public void setOnConfirmListener(OnConfirmListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setTitle(String title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setContent(String content) {
        this.content = content;
        if (contentView3 != null) {
            contentView3.setText(content);
        }
    }

    public void setPhone(String mobile) {
        this.mobile = mobile;
        if (mobileInput != null) {
            mobileInput.setText(mobile);
        }
    }

    public void setOnGetCodeListener(OnGetCodeListener getCodeListener) {
        this.getCodeListener = getCodeListener;
    }

    @Override
    public void showLoading() {
        // The loading flag blocks both buttons until hideLoading. The loader is created once and
        // moved under rootLayout if it sits in another parent. Once onDismiss has cleared
        // rootLayout, the loader is started without being attached.
        if (!loading) {
            loading = true;
            if (loadingView == null) {
                loadingView = new LoadingView(activity);
            }
            if (rootLayout != null && loadingView.getParent() != rootLayout) {
                ViewParent parent = loadingView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(loadingView);
                }
                rootLayout.addView(loadingView);
            }
            loadingView.startLoading();
        }
    }

    @Override
    public void hideLoading() {
        // Clears the flag even when no loader was ever created, which re-enables both buttons.
        loading = false;
        if (loadingView != null) {
            loadingView.dismissLoading();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared so that a later showLoading does not attach the loader to the discarded layout.
        rootLayout = null;
        hideLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown so that no later tick writes to views of the destroyed layout.
        cancelTick();
    }

    public interface OnConfirmListener {
        void onConfirm(String mobile, String code);
    }

    public interface OnGetCodeListener {
        void onGetCode(String mobile);
    }
}
