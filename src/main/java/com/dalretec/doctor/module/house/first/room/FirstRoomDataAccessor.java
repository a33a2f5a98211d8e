/*
 * Fetches room data for a fixed house and city, runs each result through the model's handleData
 * with those same ids, and hands that return value to the callback.
 */
package com.dalretec.doctor.module.house.first.room;

import com.dalretec.doctor.module.house.first.model.FirstHouseRoomModel;
import com.dalretec.doctor.net.controller.NewHouseController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

public class FirstRoomDataAccessor {
    private int houseId;
    private int cityId;

    public FirstRoomDataAccessor(int houseId, int cityId) {
        this.houseId = houseId;
        this.cityId = cityId;
    }

    public void loadFirstHouseRoom(DataCallback2<FirstHouseRoomModel> callback) {
        NewHouseController
                .getFirstHouseRoom(houseId, cityId, FirstHouseRoomModel.class)
                .map(model -> processData(model))
                .subscribe(callback);
    }

    /**
     * The callback receives whatever handleData returns, which may not be the fetched instance
     * itself.
     */
    FirstHouseRoomModel processData(FirstHouseRoomModel model) {
        return model.handleData(houseId, cityId);
    }
}
