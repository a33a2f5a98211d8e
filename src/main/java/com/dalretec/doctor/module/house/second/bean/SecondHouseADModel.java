/*
 * Carries one carousel banner: the image to load and the address opened on tap, both read-only
 * after parsing.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 板块行情页的轮播广告
 */
public class SecondHouseADModel extends ObservableModel {

    private String img;
    private String clickUrl;

    public String getImg() {
        return img;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
