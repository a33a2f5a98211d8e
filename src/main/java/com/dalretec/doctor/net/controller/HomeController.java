/*
 * Builds the query maps for the home city-info and city-list requests and sends them through the
 * DRCustomerNetController get call.
 */
package com.dalretec.doctor.net.controller;

import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class HomeController extends BaseController {

    public static <T> Observable<T> getCityInfo(double lat, double lng, int cityId, int plateId, int stationId, final Class<T> clazz) {
        HashMap<String, Object> params = new HashMap<>();
        // 如果有城市ID，默认去除经纬度
        if (cityId == 0) {
            params.put("lat", lat);
            params.put("lng", lng);
        }
        params.put("cityId", cityId);
        params.put("plateId", plateId);
        params.put("stationId", stationId);

        return DRCustomerNetController.getInstance().get(params, "rabbit/v1/customer/home/getCityInfo", clazz);
    }

    //切换城市
    public static <T> Observable<T> getCityList(double lng,double lat,final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();

        // Both values must be strictly positive, so a zero or negative value on either axis drops
        // the pair and the list is requested without location.
        if (lng > 0 && lat > 0){
            params.put("lng", lng);
            params.put("lat", lat);
        }
        return DRCustomerNetController.getInstance().get(params, "rabbit/v1/config/city-list", clazz);
    }
}
