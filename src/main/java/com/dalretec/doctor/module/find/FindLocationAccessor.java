/*
 * Requests the find-house location for a city and a selected latitude and longitude from
 * LocationController, subscribing on the Android main thread and passing the parsed
 * FindHouseLocationModel result or error to the given callback.
 */
package com.dalretec.doctor.module.find;

import com.dalretec.doctor.module.find.model.FindHouseLocationModel;
import com.dalretec.doctor.net.controller.LocationController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

import rx.android.schedulers.AndroidSchedulers;

public class FindLocationAccessor {
    public void requestLocation(int cityId, double selectLat, double selectLng, DataCallback2<FindHouseLocationModel> callback){
        LocationController.getFindHouseLocation(cityId, selectLat, selectLng, FindHouseLocationModel.class).subscribeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }
}
