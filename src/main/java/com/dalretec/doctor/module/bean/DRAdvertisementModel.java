package com.dalretec.doctor.module.bean;

import android.text.TextUtils;

import com.dalretec.doctor.ui.data.entity.DRModel;

/**
 * An advertisement: the image to show and the url opened on click.
 */
public class DRAdvertisementModel extends DRModel {
    private int id;
    private String imgUrl;
    private String clickUrl;

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * An advertisement without an image is not shown.
     */
    @Override
    public boolean dataCanUse() {
        // TextUtils.isEmpty is true for both null and "", so either one hides the ad. clickUrl is
        // not checked, so an ad may show with nothing to open.
        return !TextUtils.isEmpty(imgUrl);
    }
}
