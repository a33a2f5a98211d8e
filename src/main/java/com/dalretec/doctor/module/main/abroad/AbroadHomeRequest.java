/*
 * Holds a city id and coordinates, and on load passes them to OverseasController.getAbroadHome,
 * subscribing the given callback to the result.
 */
package com.dalretec.doctor.module.main.abroad;

import com.dalretec.doctor.net.controller.OverseasController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

public class AbroadHomeRequest {

    public int cityId;
    public double longitude, latitude;

    public AbroadHomeRequest(int cityId, double longitude, double latitude) {
        this.cityId = cityId;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Reads the public fields at call time, so changes made to them before load are used in the
     * request.
     */
    public void load(DataCallback2<MainAbroadModel> dataCallback2) {
        OverseasController.getAbroadHome(cityId, longitude, latitude).subscribe(dataCallback2);
    }
}
