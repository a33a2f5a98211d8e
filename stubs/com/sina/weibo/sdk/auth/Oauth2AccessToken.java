/*
 * Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk.auth), which no registry serves: the access
 * token of a Weibo sign-in, with the user's uid. It is valid while it has a token and has not
 * expired.
 */
package com.sina.weibo.sdk.auth;

import android.text.TextUtils;

public class Oauth2AccessToken {

    private final String token;
    private final long expiresTime;
    private String uid;

    /**
     * expiresIn 为有效秒数
     */
    public Oauth2AccessToken(String token, String expiresIn) {
        this.token = token;
        this.expiresTime = TextUtils.isEmpty(expiresIn) ? 0 : System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && System.currentTimeMillis() < expiresTime;
    }
}
