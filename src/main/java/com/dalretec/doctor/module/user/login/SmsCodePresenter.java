/*
 * Requests an SMS verification code for a phone number and drives the send button's state through
 * the request. sendCode checks the number, disables the button, calls SmsController and routes the
 * reply into onCodeSent or onSendFailed. Only those two paths re-enable the button: onSendFailed
 * does it at once, and after onCodeSent it happens when the 60-second countdown ends. The phone
 * number and button are fixed at construction, and the countdown timer is created on the first
 * success and reused afterwards.
 */
package com.dalretec.doctor.module.user.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.TextView;

import com.dalretec.doctor.module.bean.DRSuccessModel;
import com.dalretec.doctor.net.controller.SmsController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ToastUtils;

/**
 * @description: 获取短信验证码
 *
 */
public class SmsCodePresenter implements SmsCodeView {
    private String phone;
    private TextView sendButton;
    private CountDownTimer countDownTimer;

    public SmsCodePresenter(String phone, TextView sendButton) {
        this.phone = phone;
        this.sendButton = sendButton;
    }

    public void sendCode() {
        // An empty or null number shows a toast and returns before the button is disabled, so no
        // request goes out.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("请输入手机号");
            return;
        }
        onSendStarted();
        SmsController.getMobileVerifyCode(phone, DRSuccessModel.class)
                .subscribe(new DataCallback2<DRSuccessModel>() {
                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        SmsCodePresenter.this.onSendFailed(errorMsg, errorCode);
                    }

                    @Override
                    public void onSuccess(DRSuccessModel model) {
                        // A reply that arrives but reports no success is treated as a failure with
                        // an empty message, so onSendFailed falls back to its generic toast.
                        if (model.isSuccess()) {
                            onCodeSent();
                        } else {
                            onSendFailed("", 0);
                        }
                    }
                });
    }

    private void startCountdown() {
        // Built lazily on the first success and kept; each start() runs the same 60 000 ms
        // countdown with 1 000 ms ticks.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division floors the remaining time, e.g. 59 999 ms shows "59秒后可重发".
                    sendButton.setText((millisUntilFinished / 1000) + "秒后可重发");
                }

                @Override
                public void onFinish() {
                    sendButton.setText("获取验证码");
                    sendButton.setEnabled(true);
                }
            };
        }
        countDownTimer.start();
    }

    @Override
    public void onSendStarted() {
        sendButton.setEnabled(false);
    }

    @Override
    public void onSendFailed(String errorMsg, int errorCode) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showShortToast(errorMsg);
        } else {
            ToastUtils.showShortToast("验证码获取失败，请重试");
        }
        sendButton.setEnabled(true);
    }

    @Override
    public void onCodeSent() {
        ToastUtils.showShortToast("验证码已发送，请注意查收！");
        startCountdown();
    }
}
