/*
 * Plain holder of a third-party user's identity and profile, handed to
 * PlatformLoginCallback.onSuccess.
 */
package com.dalretec.doctor.platform;

public class PlatformUserInfo {
    public PlatformType platform;
    public String openId;
    public String accessToken;
    public String userId;
    public String nickname;
    /**
     * 平台用户标识（QQ、微信的openId，微博的uid）、授权token和头像地址，第三方登录时发给服务器
     */
    public String uid;
    public String token;
    public String avatarUrl;
}
