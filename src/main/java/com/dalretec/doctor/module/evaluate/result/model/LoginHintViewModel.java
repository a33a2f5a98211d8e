/*
 * Feeds a login hint view with an avatar URL and hint text. loggedIn is read from
 * UserManager.hasMobile() once, in the constructor, and nothing here refreshes it or notifies
 * observers.
 */
package com.dalretec.doctor.module.evaluate.result.model;

import android.databinding.BaseObservable;
import android.text.SpannableString;

import com.dalretec.doctor.manager.UserManager;

public class LoginHintViewModel extends BaseObservable {

    public boolean loggedIn;
    public String avatarUrl;
    public SpannableString hintText;

    public LoginHintViewModel(String avatarUrl, SpannableString hintText) {
        loggedIn = UserManager.getInstance().hasMobile();
        this.avatarUrl = avatarUrl;
        this.hintText = hintText;
    }

    public boolean getLoggedIn() {
        return loggedIn;
    }
}
