/*
 * Three read-only lookups of sale history and price forecast for one house. Each puts houseId and
 * cityId into a map, adds at most one more value, and issues a GET through the
 * DRCustomerNetController singleton. The two history calls let the caller choose the response
 * class, while the forecast call always deserializes into PriceForecastModel.
 */
package com.dalretec.doctor.net.controller;

import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;
import com.dalretec.doctor.net.controller.bean.PriceForecastModel;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class BargainController extends BaseController {

    /**
     * 获取同楼栋的成交总价信息**
     */
    public static <T> Observable<T> getSameBuildingData(int houseId, int cityId, String building, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("cityId", cityId);
        // building is a String and is put into the map as given, including null or empty. How such
        // a value ends up in the query is decided inside the net controller, not here.
        map.put("building", building);
        return DRCustomerNetController.getInstance().get(map, "api/v1/bargain/history/samebuilding/totalprice", clazz);
    }

    /**
     * 获取同户型的成交信息**
     */
    public static <T> Observable<T> getSameRoomsData(int houseId, int cityId, int rooms, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("cityId", cityId);
        // rooms is passed unchecked, so 0 or a negative count reaches the server unchanged.
        map.put("rooms", rooms);
        return DRCustomerNetController.getInstance().get(map, "api/v1/bargain/history/samerooms/totalprice", clazz);
    }

    /**
     * 获取房屋的价格预测信息**
     *
     * @param cityId
     * @param houseId
     */
    public static Observable<PriceForecastModel> getPriceTrendForecast(int cityId, int houseId) {
        // cityId comes first in the signature but is put second; HashMap keeps no order, so only
        // the key names matter.
        HashMap<String, Object> map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("cityId", cityId);

        return DRCustomerNetController.getInstance()
                .get(map, "api/v1/bargain/trend/priceforecast", PriceForecastModel.class);
    }

}
