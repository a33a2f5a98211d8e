/*
 * Fetches a plate's life data for a fixed plate and city, reverses its month list through
 * handleData in an Rx map step, and then subscribes the caller's callback to the result.
 */
package com.dalretec.doctor.module.house.plate.life;

import com.dalretec.doctor.module.house.plate.life.model.PlateLifeModel;
import com.dalretec.doctor.net.controller.PlateController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

import rx.functions.Func1;

public class PlateLifePresenter {
    private int plateId;
    private int cityId;

    public PlateLifePresenter(int plateId, int cityId) {
        this.plateId = plateId;
        this.cityId = cityId;
    }

    public void loadPlateLife(final DataCallback2<PlateLifeModel> callback) {
        // The controller takes cityId first and plateId second, which is the reverse of this
        // class's constructor.
        PlateController.getPlateLifeInfo(cityId, plateId, PlateLifeModel.class)
                .map(new Func1<PlateLifeModel, PlateLifeModel>() {
                    @Override
                    public PlateLifeModel call(PlateLifeModel model) {
                        return model.handleData();
                    }
                })
                .subscribe(callback);
    }
}
