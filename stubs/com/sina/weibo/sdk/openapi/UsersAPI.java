/*
 * Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk.openapi), which no registry serves: the
 * users/show request. It answers on the main thread with the profile of the account set with
 * WbSdk.setTestAccount when asked for that account's uid with its token, and with a
 * WeiboException otherwise.
 */
package com.sina.weibo.sdk.openapi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

public class UsersAPI {

    private final Context context;
    private final String appKey;
    private final Oauth2AccessToken accessToken;

    public UsersAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
        this.context = context;
        this.appKey = appKey;
        this.accessToken = accessToken;
    }

    public void show(final long uid, final RequestListener listener) {
        String[] authorization = WbSdk.getTestAuthorization();
        final String user = authorization != null && authorization[1] != null && authorization[1].equals(accessToken.getToken())
                ? WbSdk.getTestUser(uid) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (user != null) {
                    listener.onComplete(user);
                } else {
                    listener.onWeiboException(new WeiboException("users/show failed for uid " + uid));
                }
            }
        });
    }
}
