package com.dalretec.doctor.module.user.login;

/**
 * 发送短信验证码的各个阶段：先 onSendStarted，之后 onCodeSent 或 onSendFailed 二者之一
 */
public interface SmsCodeView {
    void onSendStarted();

    /**
     * Ends a send that began with onSendStarted; onCodeSent does not follow for that send.
     */
    void onSendFailed(String errorMsg, int errorCode);

    void onCodeSent();
}
