/*
 * Area filter options for one city: district and subway groups, each an IdNameGroupModel with its
 * own child entries, tagged with the city they were loaded for.
 */
package com.dalretec.doctor.module.search.model;

import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.ui.data.entity.ObservableModel;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.List;

public class DistrictFilterModel extends ObservableModel {

    /**
     * 区县/商圈
     */
    public List<IdNameGroupModel> district;

    /**
     * 地铁
     */
    public List<IdNameGroupModel> subway;

    private int cityId;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    @Override
    public boolean dataCanUse() {
        // False when CityManager's current city differs from cityId, or when both lists are empty
        // per ArrayUtils.isEmptyList; one non-empty list is enough.
        return cityId == CityManager.getInstance().getCityId() && (!ArrayUtils.isEmptyList(district) || !ArrayUtils.isEmptyList(subway));
    }
}
