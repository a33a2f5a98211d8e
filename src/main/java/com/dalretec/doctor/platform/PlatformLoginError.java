/*
 * Error value with public fields. The three-argument constructor delegates to the two-argument
 * one, so detail stays null unless it is given, and getMessage just returns message.
 */
package com.dalretec.doctor.platform;

/**
 * 第三方平台登录、分享的错误：错误码、错误信息，以及平台给出的错误详情（可为空）
 */
public class PlatformLoginError {
    public int code;
    public String message;
    public String detail;

    public PlatformLoginError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public PlatformLoginError(int code, String message, String detail) {
        this(code, message);
        this.detail = detail;
    }

    public String getMessage() {
        return message;
    }
}
