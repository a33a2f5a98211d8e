/*
 * Plain holder for the user fields sent to the web page: two numeric ids, an access token, an
 * avatar url, a mobile number and a nickname. Each field has its own getter and setter, and
 * nothing here validates them.
 */
package com.dalretec.doctor.lib.hybrid.protocol.model;

/**
 * 回给网页的当前用户信息（getUserInfo）
 */
public class JSUserInfoModel extends BaseHybridMode {

    private int customerId;
    private int userId;
    /**
     * Holds whatever token the caller sets; nothing in this class checks or masks it.
     */
    private String accessToken;
    private String avatarUrl;
    private String mobile;
    private String nickname;

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
