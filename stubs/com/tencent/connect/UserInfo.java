/*
 * Stand-in for the QQ Open SDK (com.tencent.connect.UserInfo), which no registry serves: asks for
 * the profile of the QQ user whose session (QQToken) it holds. It answers on the main thread with
 * the profile of the account set with Tencent.setTestAccount when the session is that account's,
 * and cancels otherwise.
 */
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

public class UserInfo {

    private final Context context;
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.context = context;
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        final JSONObject userInfo = Tencent.getTestUserInfo(token.getOpenId());
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (userInfo != null) {
                    listener.onComplete(userInfo);
                } else {
                    listener.onCancel();
                }
            }
        });
    }
}
