/*
 * Calls the three tpsn endpoints under rabbit/v1. allocate posts five values and returns the
 * caller's type, release sends a token through getRequest, and recording-contact posts four
 * values. The methods keep no state and need no call order among themselves.
 */
package com.dalretec.doctor.net.controller;

import com.dalretec.doctor.net.DRCustomerNetController;
import com.dalretec.doctor.net.controller.base.BaseController;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class TPSNController extends BaseController {

    /**
     * 请求虚拟号
     */
    public static <T> Observable<T> allocate(int cityId, String superiorId, String userId, int sourceType, int visualPhoneNum, Class<T> clazz) {
        // Keys are filled in parameter order, from the first argument into sourceId through the
        // last int into cityId.
        Map<String,Object>  params = new HashMap<>();
        params.put("sourceId", cityId);
        params.put("mobile", superiorId);
        params.put("description", userId);
        params.put("businessId", sourceType);
        params.put("cityId", visualPhoneNum);
        return DRCustomerNetController.getInstance().postRequest(params, "rabbit/v1/tpsn/allocate", clazz);
    }

    /**
     * 虚拟号码
     */
    public static Observable release(String token) {
        Map<String,Object>  params = new HashMap<>();
        params.put("token", token);
        // Returns a raw Observable parsed as Object, so no typed result reaches the caller.
        return DRCustomerNetController.getInstance().getRequest(params,"rabbit/v1/tpsn/release", Object.class);
    }

    /**
     * 虚拟号码打电话前检测统计
     */
    public static Observable recordingContactCount(int cityId, String superiorId, String userId, int type) {
        // Same keys as allocate except businessId, posted to recording-contact with an Object
        // reply.
        Map<String,Object>  params = new HashMap<>();
        params.put("sourceId", cityId);
        params.put("mobile", superiorId);
        params.put("description", userId);
        params.put("cityId", type);
        return DRCustomerNetController.getInstance().postRequest(params, "rabbit/v1/tpsn/recording-contact", Object.class);
    }
}
