/*
 * Collects a phone number and, when the logged-in user has no stored mobile, an SMS code, then
 * subscribes that phone to the evaluation whose id was set through setEvaluateId. initView wires
 * the three buttons and then calls fillUserMobile, which fills in and locks the phone field and
 * clears needVerifyCode when a mobile is on record. onCommitClick then goes either through
 * verifyCodeAndSubscribe or straight to subscribe. A successful subscription notifies the listener
 * and closes the dialog. Requesting a code starts a 60-second countdown on the code button that
 * blocks resending.
 */
package com.dalretec.doctor.module.house.second.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.base.dialog.BaseDialogFragment;
import com.dalretec.doctor.module.bean.DRSuccessModel;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.net.controller.EvaluateController;
import com.dalretec.doctor.net.controller.SmsController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.dalretec.doctor.widget.ShapeTextView;

public class SubscriptionEvaluateDialog extends BaseDialogFragment {

    private EditText phoneInput;
    private View codeLine;
    private LinearLayout codeLayout;
    private EditText codeInput;
    private ShapeTextView getCodeButton;
    private CountDownTimer countDownTimer;
    private ImageView closeButton;
    private TextView commitButton;

    /**
     * Starts true, so the code step is required unless fillUserMobile finds a stored mobile;
     * onCommitClick reads it to choose the path.
     */
    private boolean needVerifyCode = true;

    public interface OnSubscribeListener {
        void onRetry();
    }

    /**
     * Sent with the subscription request; stays 0 unless setEvaluateId is called before the user
     * commits.
     */
    private int evaluateId;

    /**
     * Optional and may be null; it is notified only after a successful subscription.
     */
    private OnSubscribeListener listener;

    public void setEvaluateId(int evaluateId) {
        this.evaluateId = evaluateId;
    }

    public void setListener(OnSubscribeListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_subscription_evaluate;
    }


    @Override
    protected void initView(View view) {
        getCodeButton = (ShapeTextView) view.findViewById(R.id.btn_get_code);
        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onGetCodeClick(v);
            }
        });
        codeLine = view.findViewById(R.id.view_code_line);
        codeLayout = (LinearLayout) view.findViewById(R.id.ll_code);
        codeInput = (EditText) view.findViewById(R.id.et_dialog_bg);
        phoneInput = (EditText) view.findViewById(R.id.et_phone);
        closeButton = (ImageView) view.findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onCloseClick(v);
            }
        });
        commitButton = (TextView) view.findViewById(R.id.tv_commit);
        commitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onCommitClick(v);
            }
        });
        // Must run after the views above are looked up, since it touches phoneInput, codeLine and
        // codeLayout.
        fillUserMobile();
    }

    void onGetCodeClick(View view) {
        sendVerifyCode();
    }

    void onCloseClick(View view) {
        dismiss();
    }

    void onCommitClick(View view) {
        // The phone is always validated first; the code is checked only while needVerifyCode is
        // true, so a user with a stored mobile goes straight to subscribe.
        if(checkPhoneValid()) {
            if(needVerifyCode) {
                if (checkCodeNotEmpty()) {
                    verifyCodeAndSubscribe();
                }
            }else {
                subscribe();
            }
        }
    }

    private void verifyCodeAndSubscribe() {
        // Sends the typed phone and code for checking. The subscription request follows only when
        // the callback reports status 200 through onFailure; any other status just shows the
        // returned message, and onSuccess does nothing.
        SmsController.checkSubscriptionMobileVerify(phoneInput.getText().toString(), codeInput.getText().toString(), Object.class).subscribe(new DataCallback2<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFailure(String msg, int status) {
                if (status == 200) {
                    subscribe();
                }else {
                    ToastUtils.showShortToast(msg);
                }
            }
        });
    }

    private void subscribe() {
        // Reads the user id from UserManager at call time and sends it together with evaluateId
        // and the current phone text, whether that text was filled in or typed.
        EvaluateController.subscriptionEvaluate(UserManager.getInstance().getUser().getUserId(), evaluateId, phoneInput.getText().toString(), Object.class).subscribe(new DataCallback2<Object>() {
            @Override
            public void onSuccess(Object o) {
                ToastUtils.showShortToast("订阅成功");
                // The listener runs before dismiss. On failure the dialog stays open, so the user
                // can commit again.
                if (listener != null) {
                    listener.onRetry();
                }
                dismiss();
            }

            @Override
            public void onFailure(String msg, int status) {
                ToastUtils.showShortToast("订阅失败，请点击重试");
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void fillUserMobile() {
        DRUser user = UserManager.getInstance().getUser();
        // A user with a non-empty stored mobile skips SMS verification: the field is filled and
        // made non-interactive, and the code row and its divider are hidden.
        if (user != null && StringUtils.isNotEmpty(user.getMobile())) {
            phoneInput.setText(user.getMobile());
            phoneInput.setFocusable(false);
            phoneInput.setClickable(false);
            codeLine.setVisibility(View.GONE);
            codeLayout.setVisibility(View.GONE);
            needVerifyCode = false;
        }
    }

    private void sendVerifyCode() {
        if(checkPhoneValid()) {
            // The code counts as sent only when isSuccess() is true, and only then does the
            // countdown start, so a failed request leaves the button usable at once.
            SmsController.getSubscriptionVerifyCode(getPhone(), DRSuccessModel.class).subscribe(new DataCallback2<DRSuccessModel>() {
                @Override
                public void onSuccess(DRSuccessModel drsuccessModel) {
                    if (drsuccessModel.isSuccess()) {
                        ToastUtils.showShortToast("验证码已发送，请注意查收！");
                        startCountDown();
                    } else {
                        ToastUtils.showShortToast("验证码获取失败，请重试");
                    }
                }

                @Override
                public void onFailure(String s, int i) {
                    ToastUtils.showShortToast(s);
                }
            });
        }
    }

    private void startCountDown() {
        // 60000 ms in total with 1000 ms ticks, so the label counts down in whole seconds; for
        // example, 45000 ms remaining shows 45. Each tick also sets the button to not clickable.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                getCodeButton.setText((millisUntilFinished / 1000) + "秒后可重发");
                getCodeButton.setClickable(false);
            }

            @Override
            public void onFinish() {
                // Restores clickable and enabled state and the original label so that a new code
                // can be requested.
                getCodeButton.setClickable(true);
                getCodeButton.setText("获取验证码");
                getCodeButton.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    private boolean checkPhoneValid() {
        boolean valid = false;
        if (StringUtils.isEmpty(getPhone())) {
            ToastUtils.showShortToast("请输入手机号");
        } else if (getPhone().length() != 11) {
            ToastUtils.showShortToast("请输入正确手机号");
        } else {
            valid = true;
        }
        return valid;
    }

    private boolean checkCodeNotEmpty() {
        boolean valid = true;
        // Only emptiness is checked here; whether the code is correct is left to the server check
        // in verifyCodeAndSubscribe.
        if(StringUtils.isEmpty(getCode())) {
            valid = false;
            ToastUtils.showShortToast("请输入验证码");
        }
        return valid;
    }

    private String getPhone() {
        return phoneInput.getText().toString();
    }

    private String getCode() {
        return codeInput.getText().toString();
    }
}
