package com.dalretec.doctor.platform;

/**
 * Public mutable fields; anything not assigned stays null.
 */
public class PlatformUserInfo {
    public PlatformType platform;
    public String openId;
    public String accessToken;
    public String userId;
    public String nickname;
}
