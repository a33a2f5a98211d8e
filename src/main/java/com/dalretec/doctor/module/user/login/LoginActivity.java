/*
 * Hosts the login screen. onCreate binds a LoginViewModel and a LoginPresenter, and the
 * presenter's VerifyCodeListener callbacks drive the code button, the loading indicator and a
 * resend countdown. Starting a send sets sending and disables the button, and a failure clears
 * sending and re-enables it. A delivered code starts a 60-second timer, and the timer's finish
 * re-enables the button. onDestroy cancels the timer, and activity results are passed on to
 * PlatformManager for the third-party logins.
 */
package com.dalretec.doctor.module.user.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ActivityLoginBinding;
import com.dalretec.doctor.platform.PlatformManager;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.utils.ToastUtils;

public class LoginActivity extends BaseActivity {
    private ActivityLoginBinding binding;
    private CountDownTimer countDownTimer;
    private LoginViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = (ActivityLoginBinding) DataBindingUtil.setContentView(this, R.layout.activity_login);
        this.viewModel = new LoginViewModel();
        this.binding.setViewModel(this.viewModel);
        initPresenter();
    }

    private void initPresenter() {
        LoginPresenter presenter = new LoginPresenter(this);
        presenter.setListener(new VerifyCodeListener() {
            @Override
            public void onSendStarted() {
                // sending is set before the button is disabled, because setCodeButtonEnabled
                // forces the button off while sending is true.
                LoginActivity.this.viewModel.setSending(true);
                LoginActivity.this.viewModel.setCodeButtonEnabled(false);
                LoginActivity.this.showDefaultLoading();
            }

            @Override
            public void onSendFailed(String message, int code) {
                // LoginPresenter passes an empty message when the reply arrives but reports no
                // success, so a generic retry text is shown in that case.
                if (TextUtils.isEmpty(message)) {
                    ToastUtils.showShortToast("验证码获取失败，请重试");
                } else {
                    ToastUtils.showShortToast(message);
                }
                // sending must be cleared first. While it is still true,
                // setCodeButtonEnabled(true) would store false.
                LoginActivity.this.viewModel.setSending(false);
                LoginActivity.this.viewModel.setCodeButtonEnabled(true);
                LoginActivity.this.hideLoading();
            }

            @Override
            public void onCodeSent() {
                // sending stays true for the whole countdown. This keeps the button disabled even
                // when the mobile is edited, because setMobile goes through setCodeButtonEnabled.
                LoginActivity.this.viewModel.setSending(true);
                LoginActivity.this.viewModel.setCodeButtonEnabled(false);
                ToastUtils.showShortToast("验证码已发送，请注意查收！");
                LoginActivity.this.startCountdown();
                LoginActivity.this.hideLoading();
            }
        });
        this.binding.setPresenter(presenter);
    }

    private void startCountdown() {
        // This runs a 60-second countdown with one tick per second. For example, 45000 ms
        // remaining shows "45秒后可重发". The phone-verify binding's confirmView is the send-code
        // button (it calls sendCode); its tvGetCode is the login button.
        this.countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LoginActivity.this.binding.phoneVerify.confirmView.setText((millisUntilFinished / 1000) + "秒后可重发");
            }

            @Override
            public void onFinish() {
                LoginActivity.this.binding.phoneVerify.confirmView.setText("获取验证码");
                // Same order as onSendFailed: clear sending, then enable. The button only turns on
                // if the mobile is still 11 characters long.
                LoginActivity.this.viewModel.setSending(false);
                LoginActivity.this.viewModel.setCodeButtonEnabled(true);
            }
        };
        this.countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops any pending ticks from writing into the binding of a destroyed
        // activity.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
            this.countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Returns the root view. LoginPresenter.verifyPhone passes it when it hides the keyboard.
     */
    public View onRetry() {
        return this.binding.getRoot();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to PlatformManager after the base handling, whatever the
        // request code.
        PlatformManager.onActivityResult(requestCode, resultCode, data);
    }

    public static void goToPage(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }
}
