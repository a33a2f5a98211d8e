/*
 * Bundles what the no-phone dialog shows and edits into one Serializable object. The constructor
 * seeds both mobile and phone with the bound number; the dialog then updates phone while mobile
 * keeps the original value. getTitle builds the prompt from roleId and superiorName.
 */
package com.dalretec.doctor.module.house.resource.viewholder;

import java.io.Serializable;

/**
 * 经纪人没有电话时弹窗（NoPayTelDialog）的数据：经纪人、房源和用户自己的手机号。
 * 作为 Serializable 参数放进弹窗的 arguments。
 */
public class NoPayTelItem implements Serializable {
    /** 经纪人角色，2 为主管 */
    public int roleId;
    /** 打开弹窗时用户已绑定的手机号，未登录为空 */
    public String mobile;
    /** 输入框里的手机号，初始为 mobile，随输入更新 */
    public String phone;
    /** 经纪人是否为经纪人/主管，是则显示底部按钮 */
    public boolean bound;
    /** 经纪人的融云id，用于发起聊天 */
    public String rongId;
    public String superiorName;
    public String houseName;
    public int houseId;
    public int cityId;
    public int superiorId;
    public int userId;

    public NoPayTelItem(int roleId, String mobile, boolean bound, String rongId, String superiorName,
                        String houseName, int houseId, int cityId, int superiorId, int userId) {
        this.roleId = roleId;
        this.mobile = mobile;
        // phone starts equal to mobile, so the input opens pre-filled and the two only differ once
        // the user types.
        this.phone = mobile;
        this.bound = bound;
        this.rongId = rongId;
        this.superiorName = superiorName;
        this.houseName = houseName;
        this.houseId = houseId;
        this.cityId = cityId;
        this.superiorId = superiorId;
        this.userId = userId;
    }

    public String getTitle() {
        // Only roleId 2 reads as supervisor; any other value, including 0, falls back to agent. A
        // null name is dropped, so roleId 2 with no name gives the supervisor word followed
        // directly by the fixed sentence.
        String role = roleId == 2 ? "主管" : "经纪人";
        return role + (superiorName == null ? "" : superiorName) + "暂未开通电话，留下您的手机号，TA会尽快联系您";
    }
}
