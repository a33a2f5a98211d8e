package com.dalretec.doctor.net.retrofit;

import okhttp3.Interceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * 作用：外部配置类: 需要主动设置
 */
public interface NetConfig {

    /**
     * 获取接口的服务器地址
     *
     * @return 服务器地址
     */
    String getBaseUrl();

    /**
     * 获取请求的头部拦截器
     *
     * @return 头部拦截器
     */
    Interceptor getHeadInterceptor();

    /**
     * 创建结果回调转换器
     *
     * @return CallAdapter.Factory
     */
    CallAdapter.Factory getCallAdapterFactory();

    /**
     * 创建结果转换工厂
     *
     * @return Converter.Factory
     */
    Converter.Factory getConverterFactory();

    /**
     * 是否是debug模式
     *
     * @return true：debug模式；false：release模式
     */
    boolean isDebug();

    /**
     * 配置链接超时时间
     * 默认 10s
     *
     * @return 链接超时时间
     */
    int getConnectTimeout();

    /**
     * 配置读取超时时间
     * 默认 20s
     *
     * @return 读取数据超时时间
     */
    int getReadTimeout();


}
