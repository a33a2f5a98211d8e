/*
 * Retrofit endpoints, one per HTTP style, whose API path is passed in at call time. Each returns
 * the response body as a raw String, which the caller then parses.
 */
package com.dalretec.doctor.platform.wx.net;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface WXApiService {
    /**
     * encoded = true keeps the slashes in paths such as sns/oauth2/access_token from being
     * percent-escaped.
     */
    @GET("{method}")
    Observable<String> getWithQuery(@Path(value = "method", encoded = true) String apiMethod,
                                    @QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("{method}")
    Observable<String> postFormFields(@FieldMap Map<String, Object> params,
                                      @Path(value = "method", encoded = true) String apiMethod);


    @POST("{method}")
    Observable<String> postJsonBody(@Body Map<String, Object> params,
                                    @Path(value = "method", encoded = true) String apiMethod);

}
