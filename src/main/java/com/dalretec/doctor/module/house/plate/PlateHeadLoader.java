/*
 * Fetches a plate's header data from PlateController for a fixed city and plate. It keeps the raw
 * response in headData before running handleData, and passes handleData's return value to the
 * caller's callback. headData stays null until the first response arrives.
 */
package com.dalretec.doctor.module.house.plate;

import com.dalretec.doctor.module.house.plate.head.PlateHeadModel;
import com.dalretec.doctor.net.controller.PlateController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

import rx.functions.Func1;

public class PlateHeadLoader {

    private int cityId;
    private int plateId;


    public PlateHeadModel headData;

    public PlateHeadLoader(int cityId, int plateId) {
        this.cityId = cityId;
        this.plateId = plateId;
    }

    public void load(DataCallback2<PlateHeadModel> callback) {
        PlateController.getPriceTrendInfo(cityId, plateId, PlateHeadModel.class)
                .map(new Func1<PlateHeadModel, PlateHeadModel>() {
                    @Override
                    public PlateHeadModel call(PlateHeadModel plateHeadModel) {
                        // Stored before handleData runs, so headData holds the model as received.
                        headData = plateHeadModel;
                        // The callback gets whatever handleData returns, not necessarily the
                        // stored headData instance.
                        return plateHeadModel.handleData();
                    }
                })
                .subscribe(callback);
    }
}
