/*
 * Builds query maps for the advertisement endpoints and hands each one to the shared
 * DRCustomerNetController singleton. The Observable it returns goes back unchanged, typed by the
 * class the caller passes in.
 */
package com.dalretec.doctor.net.controller;

import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;
import com.dalretec.doctor.net.controller.bean.AdRequest;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class ADController extends BaseController {

    @Deprecated
    public static <T> Observable<T> getHouseAdinfo(int houseId, int cityId, Class<T> clazz) {
        // The keys house_id and city_id use snake_case, while most other controllers use
        // camelCase. Keys are sent exactly as written, so their spelling is part of the request.
        Map<String, Object> map = new HashMap<>();
        map.put("house_id", houseId);
        map.put("city_id", cityId);

        return DRCustomerNetController.getInstance().get(map, "superior/v1/ad/getHouseAdinfo", clazz);
    }

    public static <T> Observable<T> getHomeAdInfo(int cityId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        map.put("city_id", cityId);
        return DRCustomerNetController.getInstance().get(map, "superior/v1/ad/getRadarAdInfo", clazz);
    }

    public static <T> Observable<T> getAdvertisementList(AdRequest request, Class<T> clazz) {
        // The request body comes entirely from request.toMap(). A null request throws a
        // NullPointerException here, before any network call starts.
        return DRCustomerNetController.getInstance().post(request.toMap(), "rabbit/v1/advertisement/list", clazz);
    }


}
