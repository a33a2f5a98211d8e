/*
 * Builds the request bodies for the UBT endpoints and passes each to the UBTNetController
 * singleton, returning its Observable without subscribing to it. Client registration, session
 * creation and event upload are POSTs. Session refresh is a PUT to the same path used for
 * creation.
 */
package com.dalretec.doctor.ubt.net;

import com.dalretec.doctor.framework.APPEnvironment;
import com.dalretec.doctor.ubt.model.UBTReqeustEventModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 接口调用类
 */
public class UBTController {

    /**
     * 获取 ClientId，需要缓存
     */
    public static <T> Observable<T> getClientId(Class<T> clazz) {
        // The same request with refresh set to false.
        return getClientId(false, clazz);
    }

    /**
     * Registers the device with platform, app and device details taken from APPEnvironment; the
     * reply is mapped to whatever clazz the caller passes.
     */
    public static <T> Observable<T> getClientId(boolean refresh, Class<T> clazz) {
        Map<String, Object> body = new HashMap<>();
        body.put("clientType", "Android");
        body.put("userAgent", APPEnvironment.getUserAgent());
        body.put("appName", APPEnvironment.getAppName());
        body.put("brand", APPEnvironment.getMobileBrand());
        body.put("model", APPEnvironment.getMobileModel());
        body.put("market", APPEnvironment.getAppChannel());
        body.put("androidId", APPEnvironment.getDeviceId());
        return UBTNetController.getInstance().post(body, "/ubt/api/client", refresh, clazz);
    }

    /**
     * 获取session
     */
    public static <T> Observable<T> getSession(String localCid, boolean refresh, Class<T> clazz) {
        Map<String, Object> body = new HashMap<>();
        body.put("clientId", localCid);
        return UBTNetController.getInstance().post(body, "/ubt/api/session", refresh, clazz);
    }

    /**
     * 更新session
     */
    public static <T> Observable<T> refreshSession(String localCid, String sessionId, boolean refresh, Class<T> clazz) {
        // Same path as getSession, but sent as PUT with the session id added to the client id.
        Map body = new HashMap<>();
        body.put("clientId", localCid);
        body.put("sessionId", sessionId);
        return UBTNetController.getInstance().put(body, "/ubt/api/session", refresh, clazz);
    }

    /**
     * 上报数据
     */
    public static <T> Observable<T> postEventList(List<UBTReqeustEventModel> eventList, boolean refresh, Class<T> clazz) {
        Map<String, Object> body = new HashMap<>();
        // The list is placed under "behaviors" as given and goes out in a POST with the JSON-body
        // flag set.
        body.put("behaviors", eventList);
        return UBTNetController.getInstance().post(body, "/ubt/api/event/list", refresh, clazz);
    }

}
