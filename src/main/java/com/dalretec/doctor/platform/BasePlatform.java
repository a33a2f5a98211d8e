package com.dalretec.doctor.platform;

import android.text.TextUtils;

/**
 * Login and share use one reset, so a finished login also drops a pending share callback, and the
 * reverse.
 */
public class BasePlatform {
    protected PlatformLoginCallback loginCallback;
    protected ShareListener shareCallback;

    protected void dispatchLoginSuccess(PlatformUserInfo info) {
        if (loginCallback != null) {
            loginCallback.onSuccess(info);
            // reset runs after the callback. A login or share started from inside onSuccess has
            // its callback cleared as well.
            reset();
        }
    }

    /**
     * Login errors always go out with code 0, and with a default message when the original is
     * empty; share errors keep their code.
     */
    protected void dispatchLoginError(PlatformLoginError error) {
        // error must not be null. Its code and detail are dropped, and only the message is carried
        // into the new error.
        if (loginCallback != null) {
            String message = error.getMessage();
            loginCallback.onError(new PlatformLoginError(0,TextUtils.isEmpty(message)?"获取登录授权数据失败":message));
            reset();
        }
    }

    /**
     * Cancel does not reset, so the login callback stays set and can still receive a later result.
     */
    protected void dispatchLoginCancel() {
        if (loginCallback != null) {
            loginCallback.onCancel();
        }
    }

    protected void dispatchShareSuccess() {
        if (shareCallback != null) {
            shareCallback.onSuccess();
            reset();
        }
    }

    protected void dispatchShareError(PlatformLoginError error) {
        if (shareCallback != null) {
            // The code is kept here, but detail is not copied into the new error.
            shareCallback.onError(new PlatformLoginError(error.code,TextUtils.isEmpty(error.message)?"分享失败":error.message));
            reset();
        }
    }

    /**
     * As with login, cancel leaves the share callback in place.
     */
    protected void dispatchShareCancel() {
        if (shareCallback != null) {
            shareCallback.onCancel();
        }
    }

    private void reset() {
        loginCallback = null;
        shareCallback = null;
    }
}
