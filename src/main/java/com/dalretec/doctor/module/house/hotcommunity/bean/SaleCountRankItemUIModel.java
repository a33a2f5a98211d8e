/*
 * Adapts one sales-count network row to the shared row contract. It reads each field straight from
 * the wrapped bean and appends a unit-count suffix to the count.
 */
package com.dalretec.doctor.module.house.hotcommunity.bean;

import com.dalretec.doctor.net.controller.bean.HotCommunitySaleCountListModel;

public class SaleCountRankItemUIModel extends HotCommunityUIModel {

    HotCommunitySaleCountListModel.HotCommunityModel bean;

    public SaleCountRankItemUIModel(HotCommunitySaleCountListModel.HotCommunityModel bean) {
        this.bean = bean;
    }

    @Override
    public String getName() {
        return bean.houseName;
    }

    @Override
    public String getValue() {
        // For example, a count of 35 yields "35套". The count goes through String.valueOf, so no
        // separators are added.
        return String.valueOf(bean.count) + "套";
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
