/*
 * Stand-in for the QQ Open SDK (com.tencent.tauth.Tencent), which no registry serves. No QQ app
 * or server is reached: login and share answer, on the main thread as the SDK does, for the QQ
 * account that a run or a test has set with setTestAccount, and cancel when none is set. The
 * answers have the SDK's JSON form (login: ret, openid, access_token, expires_in; share: ret).
 * As no QQ activity is started, no activity result of its own comes back to
 * onActivityResultData.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

    private static String testOpenId;
    private static String testAccessToken;
    private static String testExpiresIn;
    private static String testNickname;
    private static String testFigureUrl;

    private final Context context;
    private final QQToken qqToken;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Tencent(String appId, Context context) {
        this.context = context;
        this.qqToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /**
     * 设置登录、分享时应答的 QQ 账号；openId 为 null 表示没有账号（登录、分享都取消）
     */
    public static void setTestAccount(String openId, String accessToken, String expiresIn, String nickname, String figureUrl) {
        testOpenId = openId;
        testAccessToken = accessToken;
        testExpiresIn = expiresIn;
        testNickname = nickname;
        testFigureUrl = figureUrl;
    }

    /**
     * 账号 openId 的用户资料，按 QQ 服务器的应答格式（ret, nickname, figureurl_qq_2）；不是所设账号时为 null
     */
    public static JSONObject getTestUserInfo(String openId) {
        if (testOpenId == null || !testOpenId.equals(openId)) {
            return null;
        }
        try {
            JSONObject userInfo = new JSONObject();
            userInfo.put("ret", 0);
            userInfo.put("nickname", testNickname);
            userInfo.put("figureurl_qq_2", testFigureUrl);
            return userInfo;
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    public void login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject response;
        if (testOpenId == null) {
            response = null;
        } else {
            try {
                response = new JSONObject();
                response.put("ret", 0);
                response.put("openid", testOpenId);
                response.put("access_token", testAccessToken);
                response.put("expires_in", testExpiresIn);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        answer(listener, response);
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        JSONObject response = null;
        if (testOpenId != null) {
            try {
                response = new JSONObject();
                response.put("ret", 0);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        answer(listener, response);
    }

    // 有应答时 onComplete，没有时 onCancel
    private void answer(final IUiListener listener, final JSONObject response) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    listener.onComplete(response);
                } else {
                    listener.onCancel();
                }
            }
        });
    }

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /**
     * 处理 QQ 界面返回的结果；这里不启动 QQ 界面，没有属于它的结果，返回 false
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
