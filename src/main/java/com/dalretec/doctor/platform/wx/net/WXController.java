/*
 * Builds the parameter maps for two WeChat OAuth calls and sends them through WXNetService, which
 * parses each reply into the given model class. The access_token and openid fields of the
 * WXSessionModel result match the two arguments that getUserInfo takes.
 */
package com.dalretec.doctor.platform.wx.net;

import com.dalretec.doctor.platform.wx.model.WXSessionModel;
import com.dalretec.doctor.platform.wx.model.WXUserModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class WXController {

    public static Observable<WXSessionModel> getSessionToken(String appId, String appSecret, String code) {
        Map<String, Object> params = new HashMap<>();
        params.put("appid", appId);
        params.put("secret", appSecret);
        params.put("code", code);
        // grant_type is a fixed value; only the app credentials and the code vary per call.
        params.put("grant_type", "authorization_code");

        // request always issues a GET, so these four values, including the secret, travel as query
        // parameters.
        return WXNetService.getInstance().request(params, "sns/oauth2/access_token", WXSessionModel.class);
    }

    public static Observable<WXUserModel> getUserInfo(String accessToken, String openId){
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("openid", openId);

        return WXNetService.getInstance().request(params, "sns/userinfo", WXUserModel.class);
    }

}
