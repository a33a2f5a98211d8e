/*
 * Wraps the advertisement returned by the presenter's resource-ad request. The presenter keeps it
 * in its own resourceAd field rather than in HouseResourceModel.
 */
package com.dalretec.doctor.module.house.resource.model;

import com.dalretec.doctor.module.bean.DRAdvertisementModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class HouseResourceNewModel extends ObservableModel {


    private DRAdvertisementModel advertising;

    public DRAdvertisementModel getAdvertising() {
        return advertising;
    }

    public void setAdvertising(DRAdvertisementModel advertisingModel) {
        this.advertising = advertisingModel;
    }

}
