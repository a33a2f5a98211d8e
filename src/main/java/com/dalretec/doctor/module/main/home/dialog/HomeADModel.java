/*
 * Holds the home popup ad as parsed from the response; all fields are read-only, and type decides
 * whether anything is shown at all.
 */
package com.dalretec.doctor.module.main.home.dialog;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 首页弹窗广告
 */
public class HomeADModel extends ObservableModel {

    /**
     * 0 不显示广告
     */
    private int type;
    private String imgUrl;
    /**
     * 点击跳转地址
     */
    private String clickUrl;
    /**
     * 联系电话
     */
    private String mobile;
    /**
     * 广告更新时间，用来判断是否是新广告
     */
    private String updateTime;

    /**
     * type is a primitive, so an absent type reads 0 and behaves like the explicit no-ad value.
     */
    public int getType() {
        return type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
