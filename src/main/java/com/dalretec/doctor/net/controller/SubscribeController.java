/*
 * Sends subscription requests. Two cancel calls share the subscribe/setSubsCancel path through
 * request with a false flag, an add call posts to the collect endpoint, and a status query uses
 * getRequest. Each method builds its own map and returns the network Observable without changing
 * it.
 */
package com.dalretec.doctor.net.controller;

import com.dalretec.doctor.module.house.second.bean.SecondHouseCollectModel;
import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 订阅控制器
 */
public class SubscribeController extends BaseController {

    /**
     * 取消订阅小区
     */
    public static Observable<String> cancelSubscribeCommunity(int houseId, int customerId, int eventId) {
        // Uses the lowercase keys userid and eventid and the snake_case key house_id, as
        // setSubsCancel does for the same path; the other methods here use camelCase.
        Map<String, Object> params = new HashMap<>();
        params.put("userid", customerId);
        params.put("eventid", eventId);
        params.put("house_id", houseId);
        // Same path as setSubsCancel, but this variant adds eventid and reads the reply as a
        // String instead of an Integer.
        return DRCustomerNetController.getInstance().request(params, "subscribe/setSubsCancel", false, String.class);
    }

    /**
     * 添加订阅
     */
    public static Observable<Object> setCustomerSub(int cityId, int houseId, int customerId, int userId, int isSubsWX, String subscribePrice) {
        // Four keys are posted, and the reply is read as a plain Object.
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("userId", customerId);
        params.put("houseId", houseId);
        params.put("userType", userId);
        return DRCustomerNetController.getInstance().postRequest(params, "rabbit/v1/user/collect", Object.class);
    }

    /**
     *  取消订阅房子
     * @param customerId    客户id
     * @param houseId    房子id
     */
    public static Observable<Integer> setSubsCancel(int houseId, int customerId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userid", customerId);
        params.put("house_id",houseId);
        // Without eventid, the map holds only userid and house_id, and the reply is parsed as an
        // Integer.
        return DRCustomerNetController.getInstance().request(params, "subscribe/setSubsCancel", false, Integer.class);
    }

    /**
     * get订阅状态
     */
    public static Observable<SecondHouseCollectModel> getSubStatus(int cityId, int houseId, int subUserId, int eventId) {
        Map<String,Object>  params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("customerId",eventId);
        params.put("userId",subUserId);
        // version is fixed at 1 on every status query.
        params.put("version",1);
        params.put("houseid",houseId);
        return DRCustomerNetController.getInstance().getRequest(params, "api/v1/subscription/count", SecondHouseCollectModel.class);
    }
}
