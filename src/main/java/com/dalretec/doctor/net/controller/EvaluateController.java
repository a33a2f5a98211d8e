/*
 * Calls around an evaluation result: the result record, a sale summary, the quotation list,
 * inviting an agent, booking an appointment, and entrusting the listing agent. All of them go
 * through the DRCustomerNetController singleton. Only subscriptionEvaluate posts, and the rest use
 * GET. The optional userId is dropped only when it is exactly 0.
 */
package com.dalretec.doctor.net.controller;

import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class EvaluateController extends BaseController {

    /**
     * 获取评估结果信息**
     */
    public static <T> Observable<T> getHouseDescriptionData(int recordId, int userId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        map.put("recordId", recordId);
        // userId is left out only when it is 0, so negative values are still sent.
        if (userId != 0) {
            map.put("userId", userId);
        }
        return DRCustomerNetController.getInstance().get(map, "rabbit/v1/evaluate/result", clazz);
    }


    /**
     * 获取房源成交均价及同户型成交情况**
     */
    public static <T> Observable<T> getHouseBargainInfoData(int houseId, int cityId, int rooms, int building, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("cityId", cityId);
        map.put("rooms", rooms);
        // building is an int here, while BargainController.getSameBuildingData takes building as a
        // String.
        map.put("building", building);
        // priceTrendMonthCount is always 6, and no parameter lets the caller change it.
        map.put("priceTrendMonthCount", 6);
        return DRCustomerNetController.getInstance().get(map, "rabbit/v1/evaluate/bargain-info", clazz);
    }

    /**
     * 获取房源报价列表**
     */
    public static <T> Observable<T> getQuotationListData(int cityId, int houseId, int recordId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        map.put("houseId", houseId);
        map.put("cityId", cityId);
        map.put("recordId", recordId);
        // All three ids are always sent, including 0.
        return DRCustomerNetController.getInstance().get(map, "rabbit/v1/evaluate/quotation-list", clazz);
    }

    /**
     * 邀请经纪人评估房源**
     */
    public static <T> Observable<T> inviteAgentEvaluate(int cityId, int estateId, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("estateId", estateId);
        return DRCustomerNetController.getInstance().get(map, "rabbit/v1/inviteEvaluate", clazz);
    }

    /**
     * 评估房源页的预约接口**
     */
    public static <T> Observable<T> subscriptionEvaluate(int userId, int estateId, String mobile, Class<T> clazz) {
        Map<String, Object> map = new HashMap<>();
        if (userId != 0) {
            map.put("userId", userId);
        }
        map.put("estateId", estateId);
        // mobile is put as given, with no format, null or empty check at this point.
        map.put("mobile", mobile);
        return DRCustomerNetController.getInstance().post(map, "rabbit/v1/evaluate/subscribe", clazz);
    }

    /**
     * 委托房源经纪人到店参评
     *
     * @param estateId      房源ID
     * @param cityId        城市ID
     * @param agentUserId   房源经纪人ID
     */
    public static Observable<Object> delegateManagerEvaluate(int estateId, int cityId, int agentUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("estateId", estateId);
        map.put("cityId", cityId);
        map.put("agentUserId", agentUserId);
        // The reply is deserialized as plain Object, matching the Observable<Object> return type.
        return DRCustomerNetController.getInstance().get(map, "rabbit/v1/evaluate/entrust/store", Object.class);
    }
}
