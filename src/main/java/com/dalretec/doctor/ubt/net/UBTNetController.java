/*
 * Turns a parameter map, path and method into a RequestBuilder and runs it through
 * DRNetController, with one UBTNetConfig shared by all requests. post and put differ in the HTTP
 * method and in the flag passed to setJsonBody: true for post and false for put. Neither passes a
 * TypeToken, so responses are mapped by class alone.
 */
package com.dalretec.doctor.ubt.net;

import com.google.gson.reflect.TypeToken;
import com.dalretec.doctor.net.DRNetController;
import com.dalretec.doctor.net.config.RequestType;
import com.dalretec.doctor.net.retrofit.DRNetService;
import com.dalretec.doctor.net.retrofit.RequestBuilder;
import com.dalretec.doctor.ubt.net.config.UBTNetConfig;

import java.util.Map;

import rx.Observable;

/**
 * 请求操作类
 */
public class UBTNetController {

    private final UBTNetConfig config;

    /**
     * Created on the first getInstance call.
     */
    private static UBTNetController instance;

    private UBTNetController() {
        config = new UBTNetConfig();
    }

    /**
     * 单例模式获取
     */
    public static UBTNetController getInstance() {
        // 双重锁
        if (instance == null) {
            // The lock is taken on DRNetService.class rather than this class. The inner null check
            // stops two threads that both passed the outer check from each building an instance.
            synchronized (DRNetService.class) {
                if (instance == null) {
                    instance = new UBTNetController();
                }
            }
        }
        return instance;
    }

    public <T> Observable<T> post(Map<String, Object> parameters, String url, boolean refresh, Class<T> clazz) {
        return request(parameters, url, RequestType.POST, true, refresh, clazz, null);
    }

    /**
     * Takes a raw Map, which is handed unchecked to request's Map<String, Object> parameter.
     */
    public <T> Observable<T> put(Map map, String url, boolean refresh, Class<T> clazz) {
        return request(map, url, RequestType.PUT, false, refresh, clazz, null);
    }

    /**
     * isChat is passed to setJsonBody; type is null from both public entry points.
     */
    private <T> Observable<T> request(Map<String, Object> parameters, String url, RequestType requestType, boolean isChat, boolean refresh, Class<T> clazz, TypeToken<T> type) {
        RequestBuilder<T> builder = new RequestBuilder();
        builder.setRequestType(requestType);
        builder.setParams(parameters);
        builder.setPath(url);
        builder.setJsonBody(isChat);
        builder.setResponseClass(clazz);
        builder.setTypeToken(type);
        builder.setRefresh(refresh);
        return DRNetController.requestUrl(config, builder);
    }

}
