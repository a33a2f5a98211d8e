/*
 * Detail-page model that carries one advertisement, typed as the nested AdvertisementModel.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.dalretec.doctor.module.bean.DRAdvertisementModel;
import com.dalretec.doctor.ui.data.entity.DRModel;

/**
 * 二手房详情model
 */

public class SecondHouseDetailModel extends DRModel {

    private AdvertisementModel advertisement;

    public AdvertisementModel getAdvertisement() {
        return advertisement;
    }

    public void setAdvertisement(AdvertisementModel advertisement) {
        this.advertisement = advertisement;
    }

    /**
     * Adds no members to DRAdvertisementModel; it only gives this model's ad its own type.
     */
    public static class AdvertisementModel extends DRAdvertisementModel {

    }
}
