/*
 * Holds a latitude and longitude, asks HomeController for the city list near them, and delivers
 * the SelectCityListModel result to the given callback. Call setLocation first; otherwise both
 * coordinates are still 0.0.
 */
package com.dalretec.doctor.module.main.home.location;

import com.dalretec.doctor.net.controller.HomeController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

public class CityListRequest {

    private double latitude;
    private double longitude;

    public void setLocation(double latitude,double longitude){
        this.latitude = latitude;
        this.longitude = longitude;

    }
    public void requestCityList(DataCallback2<SelectCityListModel> dataCallback){
        HomeController.getCityList(latitude,longitude, SelectCityListModel.class).subscribe(dataCallback);
    }
}
