/*
 * Builds location requests for a house's nearby services, search suggestions and a coordinate
 * lookup, and sends them through DRCustomerNetController. Unlike the other controllers here, the
 * class does not extend BaseController.
 */
package com.dalretec.doctor.net.controller;

import com.google.gson.reflect.TypeToken;
import com.dalretec.doctor.module.search.index.model.SearchAssociateModel;
import com.dalretec.doctor.net.DRCustomerNetController;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

public class LocationController {

    public static <T> Observable<T> getHouseNearbyService(int houseId, int cityId, final Class<T> clazz) {
        HashMap<String, Object> params = new HashMap<>();
        // The ids are converted to strings before being stored. The service categories and
        // per-category count are fixed values rather than arguments.
        params.put("houseId", String.valueOf(houseId));
        params.put("cityId", String.valueOf(cityId));
        params.put("types", "dinning,edu,traffic,market");
        params.put("typeListCount", "2");

        return DRCustomerNetController.getInstance().get(params, "api/v1/location/house", clazz);
    }

    public static Observable<List<SearchAssociateModel>> getSearchSssociate(String w, int cityId, String type) {
        HashMap<String, Object> params = new HashMap<>();
        // The search text goes under key w exactly as passed. The result is a list, so a TypeToken
        // carries its element type.
        params.put("w", w);
        params.put("cityId", cityId);
        params.put("type", type);

        TypeToken<List<SearchAssociateModel>> typeToken = new TypeToken<List<SearchAssociateModel>>() {
        };
        return DRCustomerNetController.getInstance().requestByType(params, "api/v1/location/q", typeToken);
    }

    //获取定位
    public static <T> Observable<T> getFindHouseLocation(int cityId, double lat, double lng, final Class<T> clazz) {
        HashMap<String, Object> params = new HashMap<>();
        // Coordinates and cityId are always sent together, with none of the zero checks used in
        // HomeController.
        params.put("lat", lat);
        params.put("lng", lng);
        params.put("cityId", cityId);

        return DRCustomerNetController.getInstance().get(params, "rabbit/v1/location/getLocation", clazz);
    }

}
