/*
 * Builds the one request for the overseas home page, sending coordinates only when no city id is
 * given.
 */
package com.dalretec.doctor.net.controller;

import com.dalretec.doctor.module.main.abroad.MainAbroadModel;
import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * desc 境外房产
 */
public class OverseasController extends BaseController {

    /**
     * 获取境外首页数据
     */
    public static Observable<MainAbroadModel> getAbroadHome(int cityId, double longitude, double latitude) {
        Map map = new HashMap<>();
        //cityId为0的时候传经纬度
        if (cityId == 0) {
            // Example: cityId 0 sends lat, lng, cityId 0 and geoSystem; cityId 5 sends only cityId
            // 5 and geoSystem, leaving out the coordinates.
            map.put("lat", latitude);
            map.put("lng", longitude);
        }

        map.put("cityId", cityId);
        map.put("geoSystem", "baidu");
        return DRCustomerNetController.getInstance().getRequest(map, "rabbit/v1/overseas/home", MainAbroadModel.class);
    }

}
