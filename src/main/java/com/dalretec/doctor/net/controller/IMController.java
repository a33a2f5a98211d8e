/*
 * Wraps the instant-messaging requests: fetching a messaging token, looking up a chat target,
 * recording a chat message and updating a customer. Each is routed through the
 * DRCustomerNetController singleton.
 */
package com.dalretec.doctor.net.controller;

import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class IMController extends BaseController {

    // 获取融云token
    public static <T> Observable<T> getRongTokenWithUserId(final Class<T> clazz) {
        // The map is left empty, so nothing identifying the user is put in the parameters.
        HashMap<String, Object> imTokenParams = new HashMap<>();
        return DRCustomerNetController.getInstance().get(imTokenParams, "rabbit/v1/im/getImToken", clazz);
    }

    public static <T> Observable<T> getTargetInfo(String imTargetId, final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        // The key is IMTargetId with an upper-case prefix, which differs from the argument name.
        params.put("IMTargetId", imTargetId);

        return DRCustomerNetController.getInstance().get(params, "rabbit/v1/im/getTargetInfo", clazz);
    }

    public static <T> Observable<T> addChat(String userId, String toUserId, String content, int houseId, String houseName, final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // toUserID ends in an upper-case ID while userId does not. Both ids are strings here,
        // unlike the int ids in updateCustomer.
        params.put("toUserID", toUserId);
        params.put("content", content);
        params.put("houseId", houseId);
        params.put("houseName", houseName);

        return DRCustomerNetController.getInstance().post(params, "rabbit/v1/im/addChat", clazz);
    }

    public static <T> Observable<T> updateCustomer(int customer_id, int userId, final Class<T> clazz) {
        Map<String, Object> params = new HashMap<>();
        params.put("customer_id", customer_id);
        params.put("userId", userId);

        // Sent via requestWithFlag with false instead of get or post, and customer_id keeps its
        // snake-case key.
        return DRCustomerNetController.getInstance().requestWithFlag(params, "superior/v1/im/imUpdateCustomer", false, clazz);
    }

}
