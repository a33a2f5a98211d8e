/*
 * Holds the mobile and code typed into LoginLayout's form, which LoginLayout reads when sending a
 * code or submitting. Unlike LoginViewModel, its setters notify no observers.
 */
package com.dalretec.doctor.module.user.login;

import android.databinding.BaseObservable;

public class LoginFormModel extends BaseObservable {
    private String code;
    private String mobile;

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
