/*
 * Entry point for event collection. init requests a client id and starts UBTService. initConfig
 * stores a config that getUbtConfig reads back. postEvent packs a request's code, URL, flag and
 * JSON params into an ApiResult and posts it on the default EventBus inside a UBTEventHolder, so
 * only subscribers to that holder type receive it. Posting returns at once and gives no result to
 * the caller.
 */
package com.dalretec.doctor.ubt;

import android.content.Intent;

import com.dalretec.doctor.framework.APPEnvironment;
import com.dalretec.doctor.ubt.config.UBTConfig;
import com.dalretec.doctor.ubt.manager.ClientIdManager;
import com.dalretec.doctor.ubt.model.ApiResult;
import com.dalretec.doctor.ubt.event.UBTEventHolder;
import com.dalretec.doctor.ubt.service.UBTService;
import com.dalretec.doctor.ubt.util.MapUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * @描述 采集事件接口
 */

public class DRUBT {

    /**
     * Static and unsynchronized; null until initConfig is called.
     */
    private static UBTConfig config;

    /**
     * 进行UBT初始化，并启动UBT服务
     */
    public static void init() {
        initClientId();
        // Uses the application context, so starting the service does not depend on any activity.
        Intent intent = new Intent(APPEnvironment.getAppContext(), UBTService.class);
        APPEnvironment.getAppContext().startService(intent);
    }

    private static void initClientId() {
        // A null callback asks the manager to fetch the id (or take the cached one) without a
        // caller callback.
        ClientIdManager.getInstance().requestClientId(null);
    }

    public static void initConfig(UBTConfig ubtConfig) {
        config = ubtConfig;
    }

    public static UBTConfig getUbtConfig() {
        return config;
    }

    private static void dispatchEvent(ApiResult apiResult) {
        // EventBus delivers by event class, so subscribers pick UBT events by the holder type.
        UBTEventHolder ubtEventHolder = new UBTEventHolder();
        ubtEventHolder.setEvent(apiResult);
        EventBus.getDefault().post(ubtEventHolder);
    }

    /**
     * 请求网络事件
     * @param code
     * @param requestURL
     * @param params
     */
    public static void postEvent(int code, String requestURL, JSONObject params) {
        // Defaults isError to false.
        postEvent(code, requestURL, false, params);
    }

    /**
     * 请求网络事件
     *
     * @param code
     * @param requestURL
     * @param isError
     * @param params
     */
    public static void postEvent(int code, String requestURL, boolean isError, JSONObject params) {
        final ApiResult apiResult = new ApiResult();
        apiResult.setCode(code);
        // The request URL travels in the message field of the result.
        apiResult.setMessage(requestURL);
        apiResult.setSuccess(isError);
        // The params are stored as a string produced by MapUtil.
        apiResult.setData(MapUtil.jsonToString(params));
        dispatchEvent(apiResult);
    }

}
