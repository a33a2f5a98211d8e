/*
 * Read-only banner entry: an id, the image to show and the URL to open when tapped.
 */
package com.dalretec.doctor.module.dr.home.list.bean;

import com.dalretec.doctor.ui.data.entity.DRModel;

/**
 * 资讯列表顶部轮播图
 */
public class DrBannerModel extends DRModel {

    private int id;
    /**
     * 图片地址
     */
    private String image;
    /**
     * 点击跳转地址（路由或网页）
     */
    private String url;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
