/*
 * Answers the page's getUserInfo bridge call, optionally gated on login. handle reads isNeedLogin
 * to decide whether to consult openLoginIfLoggedOut first. respond turns getUserInfoModel into a
 * result envelope and sends it back through the bridge callback.
 */
package com.dalretec.doctor.lib.hybrid.protocol.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.dalretec.doctor.lib.hybrid.protocol.model.JSUserInfoModel;
import com.dalretec.doctor.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UserInfoHandler extends BaseBridgeHandler {

    public UserInfoHandler(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "getUserInfo";
    }

    @Override
    public BridgeHandler getCallback() {
        return new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction function) {
                handle(s, function);
            }
        };
    }

    private void handle(String data, CallBackFunction callback) {
        LogUtils.i("DRWebActivity handler = getUserInfo, data from web = " + data);
        // Defaults to requiring login. This default also applies to empty data, unparsable JSON or
        // a missing isNeedLogin key.
        boolean isNeedLogin = true;
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject responseData = new JSONObject(data);
                isNeedLogin = responseData.optBoolean("isNeedLogin", true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (isNeedLogin) {
            // When openLoginIfLoggedOut returns true, the page receives an empty string instead of
            // an envelope. When it returns false, handling falls through to respond.
            if (openLoginIfLoggedOut()) {
                callback.onCallBack("");
            } else {
                respond(callback);
            }
        } else {
            respond(callback);
        }
    }

    /**
     * Sends result 0 with customerId, nickname, avatarUrl, userId, mobile and accessToken when a
     * model exists, or result 1 with an empty data object when getUserInfoModel returns null. msg
     * is always empty.
     */
    private void respond(CallBackFunction callback) {
        JSONObject resp = new JSONObject();
        try {
            resp.put("msg", "");
            JSONObject data = new JSONObject();
            JSUserInfoModel userInfoModel = getUserInfoModel();
            if (userInfoModel != null) {
                resp.put("result", 0);
                data.put("customerId", userInfoModel.getCustomerId());
                data.put("nickname", userInfoModel.getNickname());
                data.put("avatarUrl", userInfoModel.getAvatarUrl());
                data.put("userId", userInfoModel.getUserId());
                data.put("mobile", userInfoModel.getMobile());
                data.put("accessToken", userInfoModel.getAccessToken());
            } else {
                resp.put("result", 1);
            }
            resp.put("data", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The callback fires even when building the envelope threw, so the page still gets a
        // reply.
        callback.onCallBack(resp.toString());
    }

    public abstract boolean openLoginIfLoggedOut();

    public abstract JSUserInfoModel getUserInfoModel();
}
