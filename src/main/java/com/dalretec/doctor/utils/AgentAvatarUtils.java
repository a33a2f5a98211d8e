/*
 * Turns a stored avatar value into a loadable URI: a bundled default image chosen by sex when
 * empty, an absolute http(s) URL unchanged, and anything else treated as a file name under the
 * fixed image host.
 */
package com.dalretec.doctor.utils;

import android.text.TextUtils;

import com.dalretec.doctor.R;

/**
 * 通用头像取法
 */
public class AgentAvatarUtils {

    public static String getAvatarUrl(String avatar, int sex) {
        String url;
        if (TextUtils.isEmpty(avatar)) {
            // Sex code 2 picks the female default; every other value, including 0 or an unknown
            // code, gets the male one.
            if (sex == 2) { // 女
                url = "res://com.dalretec.doctor/" + R.mipmap.default_avatar_female;
            } else {
                url = "res://com.dalretec.doctor/" + R.mipmap.default_avatar_male;
            }
        } else if (avatar.startsWith("http") || avatar.startsWith("https")) {
            url = avatar;
        } else {
            url = "http://img.avatars.example/agentimages/" + avatar;
        }
        return url;
    }
}
