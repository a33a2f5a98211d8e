package com.dalretec.doctor.net.retrofit;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 作用：retrofit提供的远程服务接口
 */
public interface DRNetApi {

    /**
     * Post 请求,将map序列化为json字符串传递给服务器
     *
     * @param map  参数集合
     * @param path 远程接口
     * @return 结果
     */
    @POST("{method}")
    Observable<DRNetResponseModel> postBodyRequest(@Body Map<String, Object> map, @Path(value = "method", encoded = true) String path);

    /**
     * Post 请求:表单提交
     *
     * @param map  参数集合
     * @param path 远程接口
     * @return 结果
     */
    @FormUrlEncoded
    @POST("{method}")
    Observable<DRNetResponseModel> postFormRequest(@FieldMap Map<String, Object> map, @Path(value = "method", encoded = true) String path);

    /**
     * Get 方法
     *
     * @param methodName 远程接口
     * @param paramMap   参数
     * @return 结果Observable
     */
    @GET("{method}")
    Observable<DRNetResponseModel> getRequest(@Path(value = "method", encoded = true) String methodName, @QueryMap Map<String, Object> paramMap);

    /**
     * Put 方法
     *
     * @param map  参数集合
     * @param path 远程接口
     * @return 结果
     */
    @PUT("{method}")
    Observable<DRNetResponseModel> putRequest(@Body Map<String, Object> map, @Path(value = "method", encoded = true) String path);

    /**
     * Delete 方法
     *
     * @param methodName 远程接口
     * @param paramMap   参数
     * @return 结果Observable
     */
    @DELETE("{method}")
    Observable<DRNetResponseModel> deleteRequest(@Path(value = "method", encoded = true) String methodName, @QueryMap Map<String, Object> paramMap);

}
