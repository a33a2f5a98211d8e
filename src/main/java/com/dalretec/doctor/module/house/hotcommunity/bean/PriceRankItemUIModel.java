/*
 * Adapts one price-ranking network row to the shared row contract. It reads each field straight
 * from the wrapped bean and appends a per-square-metre unit to the price.
 */
package com.dalretec.doctor.module.house.hotcommunity.bean;

import com.dalretec.doctor.net.controller.bean.HotCommunityPriceRankListModel;

public class PriceRankItemUIModel extends HotCommunityUIModel {

    HotCommunityPriceRankListModel.HotCommunityModel bean;

    public PriceRankItemUIModel(HotCommunityPriceRankListModel.HotCommunityModel bean) {
        this.bean = bean;
    }

    @Override
    public String getName() {
        return bean.houseName;
    }

    @Override
    public String getValue() {
        // For example, a sinPrice of 12000 yields "12000元/m²". The number is printed in
        // String.valueOf form, with no rounding or grouping.
        return String.valueOf(bean.sinPrice) + "元/m²";
    }

    @Override
    public float getPercentage() {
        return bean.percent;
    }

    @Override
    public int getHouseId() {
        return bean.houseId;
    }
}
