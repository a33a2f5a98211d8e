/*
 * Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk), which no registry serves (the served 11.x
 * SDK has another API). No Weibo app or server is reached: sign-in (SsoHandler) and the user API
 * (UsersAPI) answer for the Weibo account that a run or a test sets with setTestAccount, and
 * sign-in cancels when none is set.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class WbSdk {

    private static AuthInfo authInfo;

    private static String testUid;
    private static String testAccessToken;
    private static String testExpiresIn;
    private static String testName;
    private static String testAvatarLarge;

    public static void install(Context context, AuthInfo authInfo) {
        WbSdk.authInfo = authInfo;
    }

    /**
     * 设置登录时应答的微博账号（uid 为数字串，expiresIn 为有效秒数）；uid 为 null 表示没有账号（登录取消）
     */
    public static void setTestAccount(String uid, String accessToken, String expiresIn, String name, String avatarLarge) {
        testUid = uid;
        testAccessToken = accessToken;
        testExpiresIn = expiresIn;
        testName = name;
        testAvatarLarge = avatarLarge;
    }

    /**
     * 所设账号的 uid、accessToken、expiresIn；没有账号时为 null
     */
    public static String[] getTestAuthorization() {
        if (testUid == null) {
            return null;
        }
        return new String[]{testUid, testAccessToken, testExpiresIn};
    }

    /**
     * 用户 uid 的资料，按微博 users/show 接口的 JSON 格式（id, idstr, name, avatar_large）；不是所设账号时为 null
     */
    public static String getTestUser(long uid) {
        if (testUid == null || !testUid.equals(String.valueOf(uid))) {
            return null;
        }
        try {
            JSONObject user = new JSONObject();
            user.put("id", uid);
            user.put("idstr", testUid);
            user.put("name", testName);
            user.put("avatar_large", testAvatarLarge);
            return user.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
