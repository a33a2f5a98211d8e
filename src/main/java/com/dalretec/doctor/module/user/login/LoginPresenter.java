/*
 * Runs the login screen's logic: SMS code requests reported through a VerifyCodeListener,
 * phone-and-code login, and QQ, Sina and WeChat login through PlatformManager. Both login paths
 * end in handleLoginUser. It stores the user, fires two customer requests whose results are
 * ignored, fetches the full user info, posts a LoginSuccessEvent, connects the IM client, and
 * opens the bind-mobile screen when the user has no mobile. LoginActivity is closed only from
 * loadUserInfo's callbacks. Failures before that point hide the indicator and leave the screen
 * open.
 */
package com.dalretec.doctor.module.user.login;

import android.text.TextUtils;

import com.dalretec.doctor.event.LoginSuccessEvent;
import com.dalretec.doctor.im.rong.RongYunManager;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.bean.DRSuccessModel;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.user.BaseUserPresenter;
import com.dalretec.doctor.module.user.bind.BindMobileActivity;
import com.dalretec.doctor.net.controller.IMController;
import com.dalretec.doctor.net.controller.SmsController;
import com.dalretec.doctor.net.controller.UserController;
import com.dalretec.doctor.platform.PlatformLoginCallback;
import com.dalretec.doctor.platform.PlatformLoginError;
import com.dalretec.doctor.platform.PlatformManager;
import com.dalretec.doctor.platform.PlatformUserInfo;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.KeyboardUtils;
import com.dalretec.doctor.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

public class LoginPresenter extends BaseUserPresenter {
    private VerifyCodeListener listener;
    private LoginActivity loginActivity;

    public LoginPresenter(LoginActivity loginActivity) {
        super(loginActivity);
        this.loginActivity = loginActivity;
    }

    @Override
    public void sendCode(String mobile) {
        // An empty mobile stops here, before the listener hears of a start, so the button state is
        // left untouched.
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShortToast("请输入手机号");
            return;
        }
        // The listener is optional, and every callback checks it for null.
        if (this.listener != null) {
            this.listener.onSendStarted();
        }
        SmsController.getMobileVerifyCode(mobile, DRSuccessModel.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new DataCallback2<DRSuccessModel>() {
            @Override
            public void onError(String message, int code) {
                if (LoginPresenter.this.listener != null) {
                    LoginPresenter.this.listener.onSendFailed(message, code);
                }
            }

            @Override
            public void onSuccess(DRSuccessModel data) {
                if (LoginPresenter.this.listener == null) {
                    return;
                }
                // A reply that reports no success becomes a failure with an empty message and code
                // 0. LoginActivity turns this into its generic retry toast.
                if (data.isSuccess()) {
                    LoginPresenter.this.listener.onCodeSent();
                } else {
                    LoginPresenter.this.listener.onSendFailed("", 0);
                }
            }
        });
    }

    @Override
    public void verifyPhone(String mobile, String code) {
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShortToast("请输入手机号");
        } else if (TextUtils.isEmpty(code)) {
            ToastUtils.showShortToast("请输入验证码");
        } else {
            this.loginActivity.showDefaultLoading();
            // Hides the keyboard using the root view returned by LoginActivity.onRetry.
            KeyboardUtils.hideSoftKeyboard(this.loginActivity, this.loginActivity.onRetry());
            UserController.login(mobile, code, DRUser.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new DataCallback2<DRUser>() {
                @Override
                public void onError(String message, int code) {
                    ToastUtils.showShortToast(message);
                    // Only errors hide the indicator here. On success it stays up while
                    // handleLoginUser's requests run.
                    LoginPresenter.this.loginActivity.hideLoading();
                }

                @Override
                public void onSuccess(DRUser data) {
                    LoginPresenter.this.handleLoginUser(data);
                }
            });
        }
    }

    private void handleLoginUser(DRUser user) {
        // The user is stored first because updateCustomer reads the customer id and user id back
        // from UserManager.
        UserManager.getInstance().updateUser(user);
        updateCustomer();
        loadUserInfo();
        EventBus.getDefault().post(new LoginSuccessEvent());
        connectRongIm();
        // The bind screen opens while loadUserInfo is still pending. That request later finishes
        // LoginActivity, not the bind screen.
        if (TextUtils.isEmpty(user.getMobile())) {
            BindMobileActivity.goToPage(this.activity);
        }
    }

    private void connectRongIm() {
        RongYunManager.getInStance().connectIfNeeded();
    }

    private void loadUserInfo() {
        UserController.getUserInfo().subscribe(new DataCallback2<DRUser>() {
            @Override
            public void onError(String message, int code) {
                // A failed info fetch still counts as a completed login, because the login reply's
                // user is already stored. The screen reports success and closes.
                LoginPresenter.this.loginActivity.hideLoading();
                ToastUtils.showShortToast("登录成功");
                LoginPresenter.this.loginActivity.finish();
            }

            @Override
            public void onSuccess(DRUser user) {
                ToastUtils.showShortToast("登录成功");
                // The user returned by getUserInfo replaces the one stored by handleLoginUser.
                UserManager.getInstance().updateUser(user);
                LoginPresenter.this.loginActivity.finish();
            }
        });
    }

    private void updateCustomer() {
        // Both requests have empty callbacks, so their outcome has no effect on the login flow.
        IMController.updateCustomer(UserManager.getInstance().getCustomerId(), UserManager.getInstance().getUserId2(), String.class).subscribe(new DataCallback2<String>() {
            @Override
            public void onError(String message, int code) {
            }

            @Override
            public void onSuccess(String data) {
            }
        });
        UserController.bindoldcustomer(UserManager.getInstance().getCustomerId()).subscribe(new DataCallback2<String>() {
            @Override
            public void onError(String message, int code) {
            }

            @Override
            public void onSuccess(String data) {
            }
        });
    }

    public void loginWithQQ() {
        // The indicator shows before the platform call. The error and cancel callbacks hide it,
        // and success keeps it up for the server login in loginWithThirdParty.
        this.loginActivity.showDefaultLoading();
        PlatformManager.loginWithQQ(this.loginActivity, createPlatformListener());
    }

    public void loginWithSina() {
        this.loginActivity.showDefaultLoading();
        PlatformManager.loginWithSina(this.loginActivity, createPlatformListener());
    }

    public void loginWithWeChat() {
        this.loginActivity.showDefaultLoading();
        // Unlike the QQ and Sina calls, the WeChat call takes no activity.
        PlatformManager.loginWithWX(createPlatformListener());
    }

    private PlatformLoginCallback createPlatformListener() {
        return new PlatformLoginCallback() {
            @Override
            public void onSuccess(PlatformUserInfo userInfo) {
                LoginPresenter.this.loginWithThirdParty(userInfo);
            }

            @Override
            public void onError(PlatformLoginError error) {
                if (TextUtils.isEmpty(error.message)) {
                    ToastUtils.showShortToast("登录失败");
                } else {
                    ToastUtils.showShortToast(error.message);
                }
                LoginPresenter.this.loginActivity.hideLoading();
            }

            @Override
            public void onCancel() {
                ToastUtils.showShortToast("登录取消");
                LoginPresenter.this.loginActivity.hideLoading();
            }
        };
    }

    private void loginWithThirdParty(PlatformUserInfo userInfo) {
        // Maps the platform to the type string sent to loginWhitThirdPlatform: WX to weixin, SINA
        // to weibo and QQ to qq.
        String type = "";
        switch (userInfo.platform) {
            case WX:
                type = "weixin";
                break;
            case SINA:
                type = "weibo";
                break;
            case QQ:
                type = "qq";
                break;
        }
        // loginWhitThirdPlatform takes the avatar URL before the nickname.
        UserController.loginWhitThirdPlatform(userInfo.uid, userInfo.token, userInfo.avatarUrl, userInfo.nickname, type, DRUser.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new DataCallback2<DRUser>() {
            @Override
            public void onError(String message, int code) {
                ToastUtils.showShortToast(message);
                LoginPresenter.this.loginActivity.hideLoading();
            }

            @Override
            public void onSuccess(DRUser data) {
                LoginPresenter.this.handleLoginUser(data);
            }
        });
    }

    /**
     * LoginActivity.initPresenter sets this right after construction. Until then, code-send events
     * reach no one.
     */
    public void setListener(VerifyCodeListener listener) {
        this.listener = listener;
    }
}
