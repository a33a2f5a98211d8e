/*
 * Holds the area for the home page city data request and sends it. Before each request one way of
 * choosing the area is set: coordinates, a city, a city with a district, or a city with a subway
 * station and line. Each setter first clears the city, district, station and coordinates through
 * reset. requestCityInfo sends the current fields and post-processes the response on an IO thread.
 * It then delivers the result to the callback on the main thread.
 */
package com.dalretec.doctor.module.main.home;

import com.dalretec.doctor.module.main.home.bean.HomeCityModel;
import com.dalretec.doctor.net.controller.HomeController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 首页城市行情的网络请求管理类
 */

public class CityInfoRequest {


    /**
     * 定位位置的纬度
     */
    private double latitude;

    /**
     * 定位位置的经度
     */
    private double longitude;

    /**
     * 城市id
     */
    private int cityId;

    /**
     * 如果不为0，显示此区域板块信息
     */
    private int districtId;

    /**
     * 地铁站ID
     */
    private int stationId;

    /**
     * 地铁线路ID
     */
    private int lineId;

    /**
     * lineId is not cleared here. It is only written by setCityStationLine and only applied when
     * the returned station id equals stationId.
     */
    private void reset() {
        cityId = 0;
        districtId = 0;
        stationId = 0;
        latitude = 0;
        longitude = 0;
    }

    public void setLocation(double latitude, double longitude) {
        reset();
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void setCityId(int cityId) {
        reset();
        this.cityId = cityId;
        stationId = 0;
        districtId = 0;
    }

    public void setCityAndDistrict(int cityId, int districtId) {
        reset();
        this.cityId = cityId;
        this.districtId = districtId;
        stationId = 0;
    }

    public void setCityStationLine(int cityId, int stationId, int lineId) {
        reset();
        this.cityId = cityId;
        this.stationId = stationId;
        this.lineId = lineId;
        districtId = 0;
    }

    public void requestCityInfo(DataCallback2<HomeCityModel> callback) {

        // lineId is not part of the request. After the response arrives, the map step attaches it
        // to the returned station. Observing on the IO scheduler makes the map step, including
        // handleData, run off the main thread. The second observeOn switches back so the callback
        // can touch views.
        HomeController.getCityInfo(latitude, longitude, cityId, districtId, stationId, HomeCityModel.class)
                .observeOn(Schedulers.io())
                .map(new Func1<HomeCityModel, HomeCityModel>() {
                    @Override
                    public HomeCityModel call(HomeCityModel model) {
                        // The model returned by handleData replaces the raw response for the rest
                        // of the chain.
                        HomeCityModel temp = model.handleData();
                        // A cityId of 0 means the request was made by coordinates, so those
                        // coordinates are attached as the result's location info. For example,
                        // after setLocation(31.2, 121.5), cityId stays 0 and locationInfo gets lat
                        // 31.2 and lng 121.5.
                        if (CityInfoRequest.this.cityId == 0) {
                            temp.locationInfo = new HomeCityModel.LocationInfoModel();
                            temp.locationInfo.lat = latitude;
                            temp.locationInfo.lng = longitude;
                        }
                        // The null checks let responses without a city or station pass through
                        // unchanged.
                        if (temp.city != null && temp.city.stationInfo != null && temp.city.stationInfo.id == stationId) {
                            temp.city.stationInfo.lineId = lineId;
                        }
                        return temp;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);

    }
}
