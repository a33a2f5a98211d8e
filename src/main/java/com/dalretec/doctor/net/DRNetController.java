/*
 * Checks a RequestBuilder, optionally installs a result handler on the DRNetService obtained for
 * the given config, and starts the request through that service.
 */
package com.dalretec.doctor.net;

import com.dalretec.doctor.net.retrofit.DRNetService;
import com.dalretec.doctor.net.retrofit.NetConfig;
import com.dalretec.doctor.net.retrofit.RequestBuilder;
import com.dalretec.doctor.net.retrofit.ResultHandler;

import rx.Observable;

public class DRNetController {


    /**
     * Passes a null handler, so the service's handler is not set by this call.
     */
    public static <T> Observable<T> requestUrl(NetConfig netConfig, RequestBuilder<T> requestData) {
        return requestUrl(netConfig, requestData, null);
    }

    public static <T> Observable<T> requestUrl(NetConfig netConfig, RequestBuilder<T> requestData,
                                               ResultHandler resultHandler) {
        if (requestData == null) {
            throw new NullPointerException("requestData must not null.....");
        }
        if (resultHandler != null) {
            DRNetService.getInstance(netConfig).setResultHandler(resultHandler);
        }

        // Every RequestType constant reaches the same requestOnIo call. A null request type throws
        // NullPointerException at the switch itself, before the default branch.
        switch (requestData.getRequestType()) {
            case POST:
            case GET:
            case PUT:
            case DELETE:
                return requestData.isNeedCommonParams()
                        ? DRNetService.getInstance(netConfig).requestOnIo(requestData)
                        : DRNetService.getInstance(netConfig).requestOnIo(requestData);
            default:
                throw new IllegalArgumentException(
                        "invalid operation...");
        }
    }
}
