package com.dalretec.doctor.platform;

import android.text.TextUtils;

/**
 * Login and share use one reset, so a finished login also drops a pending share listener, and the
 * reverse.
 */
public class PlatformBase {
    protected PlatformLoginCallback listener;
    protected ShareListener shareListener;

    protected void notifyLoginSuccess(PlatformUserInfo info) {
        if (listener != null) {
            listener.onSuccess(info);
            reset();
        }
    }

    /**
     * Login errors always go out with code 0, and with a default message when the original is
     * empty; share errors keep their code.
     */
    protected void notifyLoginError(PlatformLoginError error) {
        if (listener != null) {
            String message = error.getMessage();
            listener.onError(new PlatformLoginError(0,TextUtils.isEmpty(message)?"获取登录授权数据失败":message));
            reset();
        }
    }

    /**
     * Cancel does not reset, so the listener stays set and can still receive a later result.
     */
    protected void notifyLoginCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    protected void notifyShareSuccess() {
        if (shareListener != null) {
            shareListener.onSuccess();
            reset();
        }
    }

    protected void notifyShareError(PlatformLoginError error) {
        if (shareListener != null) {
            shareListener.onError(new PlatformLoginError(error.code,TextUtils.isEmpty(error.message)?"分享失败":error.message));
            reset();
        }
    }

    /**
     * As with login, cancel leaves the share listener in place.
     */
    protected void notifyShareCancel() {
        if (shareListener != null) {
            shareListener.onCancel();
        }
    }

    private void reset() {
        listener = null;
        shareListener = null;
    }
}
