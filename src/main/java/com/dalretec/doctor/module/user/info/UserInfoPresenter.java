/*
 * Handles the profile screen's actions: binding a mobile when the user has none, pointing to an
 * app-store page for the broker edition, and logging out. Binding uses request code 101, which
 * UserInfoActivity.onActivityResult checks before it refreshes the number.
 */
package com.dalretec.doctor.module.user.info;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalretec.doctor.im.rong.RongYunManager;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.base.BasePresenter2;
import com.dalretec.doctor.module.user.bind.BindMobileActivity;
import com.dalretec.doctor.net.controller.UserController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.AlertDialogUtils;
import com.dalretec.doctor.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;

public class UserInfoPresenter extends BasePresenter2 {
    public UserInfoPresenter(UserInfoActivity activity) {
        super(activity);
    }

    public void bindMobileIfNeeded() {
        // Does nothing when a mobile is already stored, so repeat calls open no screen.
        if (TextUtils.isEmpty(UserManager.getInstance().getUser().getMobile())) {
            BindMobileActivity.launchActivityForResult(this.activity, true, 101);
        }
    }

    public void showUpgradeDialog() {
        AlertDialogUtils.showDialog(this.activity, "想升级为经纪人", "下载 示例经纪版 ", "知道了", new AlertDialogUtils.ClickCallback() {
            @Override
            public void onClick(Dialog dialog) {
                try {
                    // The market: scheme asks an installed store app for the package's page. If no
                    // app handles it, startActivity throws, and the catch falls back to a toast
                    // that points to the website.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.example.broker"));
                    intent.addFlags(1074266112);
                    UserInfoPresenter.this.activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShortToast("启动应用市场失败，请至官网下载");
                }
                // The dialog closes whether or not the store opened.
                dialog.dismiss();
            }
        });
    }

    /**
     * The local logout and the finish run in both callbacks. A failed server logout still signs
     * the user out on this device. The IM session and its cached token go too, so the next user
     * does not chat on this user's connection.
     */
    public void logout() {
        this.activity.showDefaultLoading();
        UserController.logout(Object.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new DataCallback2<Object>() {
            @Override
            public void onError(String message, int code) {
                UserInfoPresenter.this.activity.hideLoading();
                ToastUtils.showShortToast("退出成功");
                UserManager.getInstance().logout();
                RongYunManager.getInStance().logout2();
                UserInfoPresenter.this.activity.finish();
            }

            @Override
            public void onSuccess(Object data) {
                UserInfoPresenter.this.activity.hideLoading();
                ToastUtils.showShortToast("退出成功");
                UserManager.getInstance().logout();
                RongYunManager.getInStance().logout2();
                UserInfoPresenter.this.activity.finish();
            }
        });
    }
}
