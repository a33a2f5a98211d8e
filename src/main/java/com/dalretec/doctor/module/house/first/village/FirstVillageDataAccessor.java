/*
 * Holds house and city ids for fetching village data and subscribes the given callback directly to
 * the request, with no post-processing step. updateIds replaces the ids, and setCategory stores a
 * category id and name on the object.
 */
package com.dalretec.doctor.module.house.first.village;

import com.dalretec.doctor.module.house.first.model.FirstHouseVillageModel;
import com.dalretec.doctor.net.controller.NewHouseController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

public class FirstVillageDataAccessor {
    private int houseId;
    private int cityId;
    private int categoryId;
    private String categoryName;

    public FirstVillageDataAccessor(int houseId, int cityId) {
        this.houseId = houseId;
        this.cityId = cityId;
    }

    public void updateIds(int houseId, int cityId) {
        this.houseId = houseId;
        this.cityId = cityId;
    }

    /**
     * The ids are read only when the request is built, so updateIds affects later loads only.
     */
    public void loadFirstHouseVillage(DataCallback2<FirstHouseVillageModel> callback) {
        NewHouseController
                .getFirstHouseVillage(houseId, cityId, FirstHouseVillageModel.class)
                .subscribe(callback);
    }

    public void setCategory(int categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }
}
