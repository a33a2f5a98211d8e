/*
 * Holds a chat user's profile as plain public strings; isDataEmpty is true only when both nickname
 * and avatar url are null or empty, whatever the other three fields hold.
 */
package com.dalretec.doctor.im.rong.bean;

import android.text.TextUtils;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * @des 融云用户信息数据模型
 */
public class RCUserInfoModel extends ObservableModel {
    /**
     * 经纪人名字
     */
    public String agentname;
    /**
     * 昵称
     */
    public String nickname;
    /**
     * 头像url
     */
    public String avatarurl;
    /**
     * 真实姓名
     */
    public String realname;
    /**
     * 门店名字
     */
    public String storename;

    public boolean isDataEmpty() {
        return TextUtils.isEmpty(nickname) && TextUtils.isEmpty(avatarurl);
    }
}
