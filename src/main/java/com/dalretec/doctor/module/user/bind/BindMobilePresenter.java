/*
 * Runs the two network steps of phone binding for BindMobileActivity: requesting an SMS code, then
 * submitting the number with the code. Both steps check for empty input first and show a toast
 * without calling the server. sendCode reports only through the optional ViewCallback. verifyPhone
 * drives the host activity directly, and on success it updates the stored user, posts
 * MobileBindEvent and finishes with RESULT_OK.
 */
package com.dalretec.doctor.module.user.bind;

import android.app.Activity;
import android.text.TextUtils;

import com.dalretec.doctor.event.MobileBindEvent;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.bean.DRSuccessModel;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.user.BaseUserPresenter;
import com.dalretec.doctor.net.controller.SmsController;
import com.dalretec.doctor.net.controller.UserController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.KeyboardUtils;
import com.dalretec.doctor.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

public class BindMobilePresenter extends BaseUserPresenter {

    /**
     * Typed reference kept alongside the inherited hostActivity so that onRetry, which only
     * BindMobileActivity has, can be called.
     */
    private BindMobileActivity activity;
    /**
     * Optional, and every use is null-checked, so without it sendCode still sends the request but
     * reports nothing.
     */
    private ViewCallback callback;

    public BindMobilePresenter(BindMobileActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void sendCode(String mobile) {

        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShortToast("请输入手机号");
            return;
        }

        if (callback != null) {
            // Fired before the request so the view locks the button at once; onFailure or
            // onCodeSent follows when the response arrives.
            callback.onSuccess();
        }
        SmsController.getMobileVerifyCode(mobile, DRSuccessModel.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<DRSuccessModel>() {
                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        if (callback != null) {
                            callback.onFailure(errorMsg, errorCode);
                        }
                    }

                    @Override
                    public void onSuccess(DRSuccessModel drModel) {
                        if (callback != null) {
                            // A response can arrive without an error and still report no success;
                            // this is passed on as a failure with an empty message and code 0, so
                            // the view shows its default text.
                            if (drModel.isSuccess()) {
                                callback.onCodeSent();
                            } else {
                                callback.onFailure("", 0);
                            }
                        }
                    }
                });
    }

    @Override
    public void verifyPhone(String mobile, String verifyCode) {

        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showShortToast("请输入手机号");
            return;
        } else if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showShortToast("请输入验证码");
            return;
        }
        // Loading is shown and the keyboard hidden before the call, and both callback paths hide
        // loading again.
        hostActivity.showDefaultLoading();
        KeyboardUtils.hideSoftKeyboard(hostActivity, activity.onRetry());

        UserController.bindMobile(mobile, verifyCode, DRUser.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<DRUser>() {
                    @Override
                    public void onFailure(String errorMsg, int errorCode) {
                        // Shows the server's message as it is.
                        ToastUtils.showShortToast(errorMsg);
                        hostActivity.hideLoading();
                    }

                    @Override
                    public void onSuccess(DRUser user) {
                        hostActivity.hideLoading();
                        ToastUtils.showShortToast("绑定成功");
                        // The returned user is stored before the event is posted, so anything
                        // reacting to MobileBindEvent already sees the updated user in
                        // UserManager.
                        UserManager.getInstance().updateUser(user);
                        EventBus.getDefault().post(new MobileBindEvent());
                        // The result is set before finish so a caller using
                        // launchActivityForResult receives RESULT_OK.
                        hostActivity.setResult(Activity.RESULT_OK);
                        hostActivity.finish();
                    }
                });
    }

    /**
     * The methods follow the send-code step: onSuccess means the request has started, not that a
     * code was sent, and onCodeSent is the real success.
     */
    public interface ViewCallback {
        void onSuccess();

        void onFailure(String msg, int code);

        void onCodeSent();
    }

    public void setCallback(ViewCallback callback) {
        this.callback = callback;
    }
}
