/*
 * Read-only holder of a card image and its validity text; with no setters, both stay null unless
 * filled from outside this class.
 */
package com.dalretec.doctor.module.card.buy.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 购买成功后的会员卡信息（rabbit/v1/memberCard/getMemberCardInfo）：卡片图片和有效期文字
 */
public class OrderResultModel extends ObservableModel {

    private String img;
    private String timeStr;

    public String getImg() {
        return img;
    }

    public String getTimeStr() {
        return timeStr;
    }
}
