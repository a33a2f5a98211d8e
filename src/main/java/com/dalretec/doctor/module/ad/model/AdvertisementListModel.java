/*
 * Holds the deserialized ad list and returns it from findList, creating and keeping an empty list
 * when none was set, so callers can call size() safely.
 */
package com.dalretec.doctor.module.ad.model;

import com.dalretec.doctor.module.bean.DRAdvertisementModel;
import com.dalretec.doctor.ui.data.entity.DRListModel;

import java.util.ArrayList;
import java.util.List;

public class AdvertisementListModel extends DRListModel<DRAdvertisementModel> {

    private List<DRAdvertisementModel> list;

    @Override
    public List<DRAdvertisementModel> findList() {
        if (list == null) list = new ArrayList<>();
        return list;
    }
}
