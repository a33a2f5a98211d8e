package com.dalretec.doctor.net.retrofit;

import com.google.gson.reflect.TypeToken;

import rx.Observable;

/**
 * 作用：返回结果自定义接口
 */
public interface ResultHandler {

    /**
     * 拦截结果
     *
     * @param model     结果模型
     * @param typeToken 类型
     * @param t         t的class
     * @param <T>       T
     * @return 结果
     */
    <T> Observable<T> interceptResponse(DRNetResponseModel model, TypeToken<T> typeToken, Class<T> t);

    /**
     * 发生错误
     *
     * @param throwable 错误信息
     */
    void onError(Throwable throwable);

    /**
     * 是否拦截
     *
     * @param model 结果模型
     * @return true：拦截该结果
     */
    <T> boolean shouldIntercept(DRNetResponseModel model);
}
