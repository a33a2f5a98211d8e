/*
 * Holds the login form state and derives from it whether the code and login buttons are enabled.
 * The code button needs an 11-character mobile and no send in progress. The login button needs
 * that mobile plus a non-empty code. The enabled setters call notifyChange, so bound views refresh
 * whenever a flag is recomputed.
 */
package com.dalretec.doctor.module.user.login;

import android.databinding.BaseObservable;

import com.dalretec.doctor.utils.StringUtils;

public class LoginViewModel extends BaseObservable {
    private String code;
    private boolean codeButtonEnabled;
    private boolean loginEnabled;
    private String mobile;
    private boolean sending;

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        // A mobile change re-derives both flags, because the login button depends on the mobile
        // too. Example: with code 1234 and nothing sending, an 11-character mobile enables both
        // buttons, and deleting one character disables both.
        if (isMobileValid()) {
            setCodeButtonEnabled(true);
        } else {
            setCodeButtonEnabled(false);
        }
        if (StringUtils.isNotEmpty(this.code) && isMobileValid()) {
            setLoginEnabled(true);
        } else {
            setLoginEnabled(false);
        }
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
        if (StringUtils.isNotEmpty(code) && isMobileValid()) {
            setLoginEnabled(true);
        } else {
            setLoginEnabled(false);
        }
    }

    public void setSending(boolean sending) {
        // Only stores the flag. Nothing is announced until one of the enabled setters runs.
        this.sending = sending;
    }

    public boolean isLoginEnabled() {
        return this.loginEnabled;
    }

    public void setLoginEnabled(boolean loginEnabled) {
        this.loginEnabled = loginEnabled;
        notifyChange();
    }

    public boolean isCodeButtonEnabled() {
        // sending overrides the stored flag.
        if (this.sending) {
            return false;
        }
        return this.codeButtonEnabled;
    }

    public void setCodeButtonEnabled(boolean codeButtonEnabled) {
        boolean z = false;
        // While sending, the stored flag is forced false, so a request for true is dropped rather
        // than remembered. Callers must clear sending first.
        if (this.sending) {
            this.codeButtonEnabled = false;
        } else {
            if (codeButtonEnabled && isMobileValid()) {
                z = true;
            }
            this.codeButtonEnabled = z;
        }
        notifyChange();
    }

    public boolean isMobileValid() {
        // Only the length is checked, not the characters, so any 11-character string passes.
        return StringUtils.isNotEmpty(this.mobile) && this.mobile.length() == 11;
    }
}
