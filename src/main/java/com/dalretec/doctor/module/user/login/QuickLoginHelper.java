/*
 * Logs in with a mobile and SMS code and reports only success or failure to its listener, leaving
 * screen handling to the caller. On success it stores the returned user, fires the two
 * customer-update requests, starts a full user-info fetch and posts a LoginSuccessEvent. It then
 * calls onSuccess without waiting for those requests. Unlike LoginPresenter's path, it neither
 * connects the IM client nor opens the bind-mobile screen.
 */
package com.dalretec.doctor.module.user.login;

import android.content.Context;

import com.dalretec.doctor.event.LoginSuccessEvent;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.net.controller.IMController;
import com.dalretec.doctor.net.controller.UserController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;

public class QuickLoginHelper {
    private String code;
    private Context context;
    private QuickLoginListener listener;
    private String mobile;

    public interface QuickLoginListener {
        void onFailure();

        void onSuccess();
    }

    public QuickLoginHelper(Context context, String mobile, String code, QuickLoginListener listener) {
        this.context = context;
        this.mobile = mobile;
        this.code = code;
        this.listener = listener;
    }

    public void login() {
        UserController.login(this.mobile, this.code, DRUser.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new DataCallback2<DRUser>() {
            @Override
            public void onError(String message, int code) {
                // The returned message is shown before the listener is told of the failure.
                ToastUtils.showShortToast(message);
                QuickLoginHelper.this.listener.onFailure();
            }

            @Override
            public void onSuccess(DRUser user) {
                QuickLoginHelper.this.handleUser(user);
                // handleUser runs before onSuccess, so the new user is already in UserManager when
                // the caller is told.
                QuickLoginHelper.this.listener.onSuccess();
            }
        });
    }

    private void handleUser(DRUser user) {
        UserManager.getInstance().updateUser(user);
        // Reads the customer id and user id from UserManager, so it must run after updateUser.
        updateCustomer();
        fetchUserInfo();
        EventBus.getDefault().post(new LoginSuccessEvent());
    }

    private void updateCustomer() {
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

    private void fetchUserInfo() {
        UserController.getUserInfo().subscribe(new DataCallback2<DRUser>() {
            @Override
            public void onError(String message, int code) {
                // The login itself has already succeeded, so a failed info fetch still shows the
                // success toast. The stored user stays the one from the login reply.
                ToastUtils.showShortToast("登录成功");
            }

            @Override
            public void onSuccess(DRUser user) {
                ToastUtils.showShortToast("登录成功");
                UserManager.getInstance().updateUser(user);
            }
        });
    }
}
