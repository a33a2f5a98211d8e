/*
 * Embeds a phone-and-code login form as a custom view. initView inflates the layout, binds a
 * LoginFormModel and wires a debounced click that sends an SMS code to the typed mobile.
 * clickConfirm builds a MobileLoginAction from the form and from UserManager's state, then submits
 * it and reports the outcome to the caller's LoginResultListener. The action either succeeds at
 * once, binds the mobile to the signed-in user, or logs in through QuickLoginHelper.
 */
package com.dalretec.doctor.module.user.login;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dalretec.doctor.R;
import com.dalretec.doctor.databinding.LayoutLoginBinding;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.net.controller.UserController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.ui.listener.DebouncedClickListener;
import com.dalretec.doctor.utils.ToastUtils;

public class LoginLayout extends LinearLayout {
    private LayoutLoginBinding binding;
    private LoginFormModel loginModelDB;

    public LoginLayout(Context context) {
        this(context, null);
    }

    public LoginLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated with attachToParent false, and the root is added by addView below, so it
        // becomes the single child of this LinearLayout.
        this.binding = (LayoutLoginBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layout_login, this, false);
        this.loginModelDB = new LoginFormModel();
        this.binding.setViewModel(this.loginModelDB);
        this.binding.setCallback(new DebouncedClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A new SmsCodePresenter is created on each click and reads the mobile at click
                // time.
                new SmsCodePresenter(LoginLayout.this.loginModelDB.getMobile(), LoginLayout.this.binding.loginButton).sendCode();
            }
        });
        addView(this.binding.getRoot());
    }

    public void clickConfirm(LoginResultListener listener) {
        // isUserLogin becomes the action's bindRequired and hasMobile becomes logined. Example: a
        // signed-in user with no mobile gives bindRequired true and logined false, so submit binds
        // the phone.
        new MobileLoginAction(this.loginModelDB.getMobile(), this.loginModelDB.getCode(), listener, UserManager.getInstance().isUserLogin(), UserManager.getInstance().hasMobile()).submit();
    }

    public interface LoginResultListener {
        void onFailure();

        void onSuccess();
    }

    public class MobileLoginAction {
        private boolean bindRequired;
        private String code;
        private LoginResultListener listener;
        private boolean logined;
        private String phone;

        public MobileLoginAction(String phone, String code, LoginResultListener listener, boolean bindToExistenceUser, boolean logined) {
            this.phone = phone;
            this.code = code;
            this.bindRequired = bindToExistenceUser;
            this.listener = listener;
            this.logined = logined;
        }

        /**
         * When logined is true, onSuccess is called with no input check and no request. Otherwise
         * valid input goes to bindMobile when bindRequired is set, or to login when it is not.
         * Invalid input only shows a toast and calls neither listener method.
         */
        public void submit() {
            if (this.logined) {
                this.listener.onSuccess();
            } else if (validateInput()) {
                if (this.bindRequired) {
                    bindMobile();
                } else {
                    login();
                }
            }
        }

        /**
         * The phone is checked first, so with both fields empty only the phone prompt appears.
         */
        private boolean validateInput() {
            if (TextUtils.isEmpty(this.phone)) {
                ToastUtils.showShortToast("请输入手机号");
                return false;
            } else if (!TextUtils.isEmpty(this.code)) {
                return true;
            } else {
                ToastUtils.showShortToast("请输入验证码");
                return false;
            }
        }

        private void bindMobile() {
            UserController.bindMobile(this.phone, this.code, DRUser.class).subscribe(new DataCallback2<DRUser>() {
                @Override
                public void onError(String message, int code) {
                    ToastUtils.showShortToast(message);
                    // The returned message is shown as it is, then the caller is told of the
                    // failure.
                    MobileLoginAction.this.listener.onFailure();
                }

                @Override
                public void onSuccess(DRUser user) {
                    // The returned user replaces the stored one before the listener hears of
                    // success.
                    UserManager.getInstance().updateUser(user);
                    MobileLoginAction.this.listener.onSuccess();
                }
            });
        }

        /**
         * QuickLoginHelper logs in with the phone and code and reports the final outcome.
         */
        private void login() {
            new QuickLoginHelper(LoginLayout.this.getContext(), MobileLoginAction.this.phone, MobileLoginAction.this.code, new QuickLoginHelper.QuickLoginListener() {
                @Override
                public void onSuccess() {
                    MobileLoginAction.this.listener.onSuccess();
                }

                @Override
                public void onFailure() {
                    MobileLoginAction.this.listener.onFailure();
                }
            }).login();
        }
    }
}
