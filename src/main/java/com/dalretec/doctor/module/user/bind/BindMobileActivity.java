/*
 * Screen where the user binds a phone number with an SMS code. onCreate reads the manual-bind flag
 * and binds the layout to a LoginViewModel and a BindMobilePresenter. The presenter reports
 * send-code progress back through a ViewCallback, which drives the button state, the loading
 * indicator and a 60-second resend countdown. On a successful bind the presenter finishes this
 * activity with RESULT_OK. The static helpers start it with or without the flag, and with or
 * without a result.
 */
package com.dalretec.doctor.module.user.bind;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.ActivityBingMobileBinding;
import com.dalretec.doctor.module.user.login.LoginViewModel;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.utils.ToastUtils;

public class BindMobileActivity extends BaseActivity {

    /**
     * Read from EXTRA_MANUAL_BIND and false when the extra is absent, as with goToPage; it is
     * bound to the layout as showPanel.
     */
    public boolean manualBind = false;
    /**
     * Shared state for the code button: its sending and enabled flags are flipped by the callbacks
     * and by the countdown.
     */
    private LoginViewModel loginState;
    private ActivityBingMobileBinding binding;
    /**
     * Kept so onDestroy can cancel it; otherwise ticks could keep writing to the binding after the
     * screen is gone.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manualBind = getIntent().getBooleanExtra("EXTRA_MANUAL_BIND", false);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bing_mobile);
        binding.setShowPanel(manualBind);
        loginState = new LoginViewModel();
        binding.setLoginViewModel(loginState);
        // Must run after setContentView, because bindPresenter writes to binding.
        bindPresenter();
    }

    private void bindPresenter() {
        BindMobilePresenter presenter = new BindMobilePresenter(this);
        // The callback is set before the presenter is handed to the layout, so any sendCode
        // started from the layout already finds it.
        presenter.setCallback(new BindMobilePresenter.ViewCallback() {
            @Override
            public void onSuccess() {
                // Runs before the request goes out: it locks the button and shows loading so
                // repeated taps send no second request.
                loginState.setSending(true);
                loginState.setCodeButtonEnabled(false);
                showDefaultLoading();
            }

            @Override
            public void onFailure(String msg, int code) {
                // When the server reports no success, the presenter passes an empty message, which
                // ends up as the generic retry text.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showShortToast(msg);
                } else {
                    ToastUtils.showShortToast("验证码获取失败，请重试");
                }
                // Unlocks the button so the user can ask for a code again.
                loginState.setSending(false);
                loginState.setCodeButtonEnabled(true);
                hideLoading();
            }

            @Override
            public void onCodeSent() {
                loginState.setSending(true);
                loginState.setCodeButtonEnabled(false);
                ToastUtils.showShortToast("验证码已发送，请注意查收！");
                // The button stays locked here; only the countdown's onFinish unlocks it.
                startCountDown();
                hideLoading();
            }
        });
        binding.setBindData(presenter);
    }

    private void startCountDown() {
        // 60 s countdown with 1 s ticks; the label shows whole seconds left, e.g. 59000 ms shows
        // "59秒后可重发". confirmView is the send-code button of the phone-verify binding.
        countDownTimer = new CountDownTimer(60000, 1000) {

            public void onTick(long millisUntilFinished) {
                binding.phoneVerify.confirmView.setText(millisUntilFinished / 1000 + "秒后可重发");
            }

            public void onFinish() {
                binding.phoneVerify.confirmView.setText("获取验证码");
                loginState.setSending(false);
                loginState.setCodeButtonEnabled(true);
            }
        };
        countDownTimer.start();
    }

    /**
     * Returns the root view, which the presenter passes to KeyboardUtils.hideSoftKeyboard.
     */
    public View onRetry() {
        return binding.getRoot();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls from touching the destroyed views,
        // and setting it to null prevents a second cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Starts without the extra, so manualBind is false.
     */
    public static void goToPage(Context context) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        context.startActivity(intent);
    }

    public static void launchActivity(Context context, boolean manualBind) {
        Intent intent = new Intent(context, BindMobileActivity.class);
        intent.putExtra("EXTRA_MANUAL_BIND", manualBind);
        context.startActivity(intent);
    }

    public static void launchActivityForResult(Activity activity, boolean manualBind, int requestCode) {
        Intent intent = new Intent(activity, BindMobileActivity.class);
        intent.putExtra("EXTRA_MANUAL_BIND", manualBind);
        // The caller gets RESULT_OK in onActivityResult after a successful bind, because the
        // presenter sets it before finishing.
        activity.startActivityForResult(intent, requestCode);
    }
}
