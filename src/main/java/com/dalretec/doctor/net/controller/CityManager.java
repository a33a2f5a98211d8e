/*
 * Region lookups for a city: its districts, the plates of a district, its metro lines, and the
 * stations of a line. The district and plate calls go through postWithFlag with the flag set to
 * false, and the two metro calls use a plain GET. Each call builds a fresh map, so nothing is
 * shared between calls.
 */
package com.dalretec.doctor.net.controller;

import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class CityManager extends BaseController {

    /**
     * 获取城市下的行政区
     */

    public static <T> Observable<T> getDistrictName(int cityId, Class<T> clazz) {

        Map<String, Object> query = new HashMap<>();
        // The key is city_id in snake_case here, while the metro calls below send the same city as
        // cityId.
        query.put("city_id", cityId);

        // The false flag is forwarded unchanged to postWithFlag, and its effect is decided inside
        // DRCustomerNetController.
        return DRCustomerNetController.getInstance().postWithFlag(query, "house/getDistrictName", false, clazz);
    }

    /**
     * 获取行政区下的板块信息
     */

    public static <T> Observable<T> getPlateName(int districtId, Class<T> clazz) {

        Map<String, Object> query = new HashMap<>();
        query.put("district_id", districtId);

        return DRCustomerNetController.getInstance().postWithFlag(query, "house/getPlateName", false, clazz);
    }

    /**
     * 获取城市的地铁线信息
     */
    public static <T> Observable<T> getTrafficLineInfo(int cityId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        // type is fixed to the literal "metro", so this call never asks for any other kind of
        // traffic line.
        map.put("type", "metro");
        return DRCustomerNetController.getInstance().get(map, "user/getTrafficLineInfo", clazz);
    }

    /**
     * 获取地铁站点**
     *
     * @param cityId        城市id
     * @param trafficLineId 地铁线id
     */
    public static <T> Observable<T> getTrafficLineStation(int cityId, int trafficLineId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        // No type key is added here, unlike getTrafficLineInfo. The request carries only cityId
        // and trafficLineId.
        map.put("trafficLineId", trafficLineId);
        return DRCustomerNetController.getInstance().get(map, "user/getTrafficLineInfo", clazz);
    }

}
