/*
 * Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk.auth.sso), which no registry serves: the
 * Weibo sign-in. authorize answers, on the main thread as the SDK does, with the token of the
 * account set with WbSdk.setTestAccount, and cancels when none is set. As no Weibo activity is
 * started, no activity result of its own comes back to authorizeCallBack.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {

    private final Activity activity;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    public void authorize(final WbAuthListener listener) {
        final String[] authorization = WbSdk.getTestAuthorization();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (authorization == null) {
                    listener.cancel();
                } else {
                    Oauth2AccessToken token = new Oauth2AccessToken(authorization[1], authorization[2]);
                    token.setUid(authorization[0]);
                    listener.onSuccess(token);
                }
            }
        });
    }

    /**
     * 处理微博界面返回的结果；这里不启动微博界面，没有属于它的结果
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
