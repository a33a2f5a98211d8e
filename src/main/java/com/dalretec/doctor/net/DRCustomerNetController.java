/*
 * Offers a singleton set of request methods that all reduce to one builder call. Each public
 * method fixes some of four choices (HTTP method, whether common parameters are added, a response
 * Class, or a Gson TypeToken) and passes the rest through. The chain ends in execute, which fills
 * a RequestBuilder and hands it to DRNetController.requestUrl along with this object's shared
 * config and result handler. Nothing here subscribes to or schedules the returned Observable.
 */
package com.dalretec.doctor.net;

import com.google.gson.reflect.TypeToken;
import com.dalretec.doctor.net.config.DefaultNetConfig;
import com.dalretec.doctor.net.config.DefaultResultHandler;
import com.dalretec.doctor.net.config.RequestType;
import com.dalretec.doctor.net.retrofit.DRNetService;
import com.dalretec.doctor.net.retrofit.RequestBuilder;

import java.util.Map;

import rx.Observable;

public class DRCustomerNetController {


    /**
     * Shared by every request made through the singleton.
     */
    private DefaultNetConfig netConfig = new DefaultNetConfig();

    /**
     * Passed on each request so that DRNetController installs it on the network service.
     */
    private DefaultResultHandler resultHandler = new DefaultResultHandler();

    private DRCustomerNetController() {

    }

    private static DRCustomerNetController instance;

    /**
     * Creates the instance lazily, with a second null check inside the lock so that callers racing
     * past the first check still create only one object; the lock is the DRNetService class, not
     * this class.
     */
    public static DRCustomerNetController getInstance() {
        if (instance == null) {

            synchronized (DRNetService.class) {
                if (instance == null) {
                    instance = new DRCustomerNetController();

                }
            }
        }

        return instance;
    }



    /**
     * Always POST with common parameters, and the response is parsed into clazz.
     */
    public <T> Observable<T> postRequest(Map<String, Object> requestData,
                                         String path,
                                         Class<T> clazz) {
        return request(requestData, path, true, clazz);

    }

    /**
     * This always sends POST, whatever its name suggests; only the common-parameter flag varies.
     */
    public <T> Observable<T> request(Map<String, Object> requestData,
                                     String path, boolean needCommonParams,
                                     Class<T> clazz) {
        return requestWithToken(requestData, path, needCommonParams, clazz, null);
    }


    /**
     * The name refers to the Gson TypeToken, not an auth token. The method is always POST, and a
     * null typeToken leaves DefaultResultHandler to parse with clazz.
     */
    public <T> Observable<T> requestWithToken(Map<String, Object> requestData,
                                              String path,
                                              boolean needCommonParams,
                                              Class<T> clazz, TypeToken<T> typeToken) {
        return sendRequest(requestData, path, true, needCommonParams, clazz, typeToken);

    }

    /**
     * GET never adds common parameters. Example: get(params, path, Foo.class) comes here, then
     * calls sendRequest with isPost false, which selects RequestType.GET.
     */
    public <T> Observable<T> getRequest(Map requestData,
                                        String path,
                                        Class<T> clazz) {
        return sendRequest(requestData, path, false, false, clazz, null);
    }

    /**
     * GET whose result type comes only from the token, for generic types that a Class cannot
     * express; clazz is passed as null.
     */
    public <T> Observable<T> getRequestWithToken(Map requestData, String path,
                                                 TypeToken<T> token) {
        return sendRequest(requestData, path, false, false, null, token);
    }

    public <T> Observable<T> get(Map requestData, String path, Class<T> clazz) {
        return getRequest(requestData, path, clazz);
    }

    public <T> Observable<T> requestByType(Map requestData, String path, TypeToken<T> token) {
        return getRequestWithToken(requestData, path, token);
    }

    public <T> Observable<T> post(Map<String, Object> requestData, String path, Class<T> clazz) {
        return postRequest(requestData, path, clazz);
    }

    /**
     * POST with common parameters, parsed by the type token.
     */
    public <T> Observable<T> postForType(Map<String, Object> requestData, String path, TypeToken<T> typeToken) {
        return requestWithToken(requestData, path, true, null, typeToken);
    }

    public <T> Observable<T> postWithFlag(Map<String, Object> requestData, String path, boolean needCommonParams, Class<T> clazz) {
        return request(requestData, path, needCommonParams, clazz);
    }

    public <T> Observable<T> requestWithFlag(Map<String, Object> requestData, String path, boolean needCommonParams, Class<T> clazz) {
        return request(requestData, path, needCommonParams, clazz);
    }

    public <T> Observable<T> postForTypeWithFlag(Map<String, Object> requestData, String path, boolean needCommonParams,
                                                 Class<T> clazz, TypeToken<T> typeToken) {
        return requestWithToken(requestData, path, needCommonParams, clazz, typeToken);
    }

    public <T> Observable<T> requestByTypeWithOptions(Map<String, Object> requestData, String path, boolean needCommonParams,
                                                      Class<T> clazz, TypeToken<T> typeToken) {
        return requestWithToken(requestData, path, needCommonParams, clazz, typeToken);
    }

    /**
     * DELETE bypasses sendRequest, which only chooses between POST and GET, and goes straight to
     * execute without common parameters.
     */
    public <T> Observable<T> delete(Map requestData,
                                           String path,
                                           Class<T> clazz) {
        return execute(requestData, path, RequestType.DELETE, false, clazz, null);
    }

    private <T> Observable<T> sendRequest(Map<String, Object> requestData, String path, boolean isPost, boolean needCommonParams, Class<T> clazz, TypeToken<T> typeToken) {
        RequestType requestType = isPost ? RequestType.POST : RequestType.GET;
        return execute(requestData, path, requestType, needCommonParams, clazz, typeToken);
    }

    /**
     * Each call builds a fresh RequestBuilder, so no request state carries over between calls;
     * only netConfig and resultHandler are reused.
     */
    private <T> Observable<T> execute(Map<String, Object> requestData, String path, RequestType requestType, boolean needCommonParams, Class<T> clazz, TypeToken<T> typeToken) {
        RequestBuilder<T> builder = new RequestBuilder<>();
        builder.setRequestType(requestType);
        builder.setParams(requestData);
        builder.setPath(path);
        builder.setNeedCommonParams(needCommonParams);
        builder.setResponseClass(clazz);
        builder.setTypeToken(typeToken);
        return DRNetController.requestUrl(netConfig, builder, resultHandler);
    }


}
