/*
 * Reports the stages of an SMS code request from LoginPresenter to the login screen.
 */
package com.dalretec.doctor.module.user.login;

public interface VerifyCodeListener {
    void onCodeSent();

    void onSendFailed(String message, int code);

    void onSendStarted();
}
