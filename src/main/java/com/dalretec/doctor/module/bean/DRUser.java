package com.dalretec.doctor.module.bean;

import android.text.TextUtils;

import com.dalretec.doctor.ui.data.entity.DRModel;

/**
 * The logged-in user, as the login, bind-mobile and user-info APIs return it (Gson, by these
 * field names) and as UserManager keeps it as JSON under "local_user_data". customerId belongs to
 * the device: it is set before login and kept on logout.
 */
public class DRUser extends DRModel {
    private int customerId;
    private int userId;
    private String accessToken;
    private String mobile;
    private String nickname;
    private String avatarUrl;
    private boolean isBroker;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getUserId() {
        return userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public boolean isBroker() {
        return isBroker;
    }

    /**
     * The RongCloud user id is the userId behind a "cus" prefix; this is the part after it.
     */
    public String getIMUserId() {
        // This is the plain userId, so after logout (userId 0) the result is "0", not an empty
        // string.
        return String.valueOf(userId);
    }

    /**
     * Logged in means holding an access token.
     */
    public boolean isLogin() {
        // A user whose userId is set but whose token is null or empty still counts as logged out.
        return !TextUtils.isEmpty(accessToken);
    }

    /**
     * Copies user's fields into this one and notifies bound views. A user without a customerId
     * (0) keeps the current one.
     */
    public void deepCopy(DRUser user) {
        // Only this field is guarded. A 0 customerId can never replace a set one, but every other
        // field is overwritten, even with null.
        if (user.customerId != 0) {
            this.customerId = user.customerId;
        }
        this.userId = user.userId;
        this.accessToken = user.accessToken;
        this.mobile = user.mobile;
        this.nickname = user.nickname;
        this.avatarUrl = user.avatarUrl;
        this.isBroker = user.isBroker;
        // Views are notified once, after every field has changed, so they never redraw from a
        // half-copied user.
        notifyChange();
    }

    /**
     * Clears the login fields, keeps customerId, and notifies bound views.
     */
    public void logout() {
        this.userId = 0;
        this.accessToken = null;
        this.mobile = null;
        this.nickname = null;
        this.avatarUrl = null;
        this.isBroker = false;
        notifyChange();
    }
}
