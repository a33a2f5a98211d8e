/*
 * Supplies the default network settings: base URL and debug flag read from AppConfig on each call,
 * the header interceptor, and the Gson converter factory.
 */
package com.dalretec.doctor.net.config;

import com.dalretec.doctor.config.AppConfig;
import com.dalretec.doctor.net.retrofit.NetConfig;

import okhttp3.Interceptor;

import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * @Description: 网络默认配置
 */

public class DefaultNetConfig implements NetConfig {

    @Override
    public String getBaseUrl() {
        return AppConfig.apiBaseUrl;
    }

    @Override
    public Interceptor getHeadInterceptor() {
        // Returns a new interceptor on each call; it has no instance fields, so the instances are
        // interchangeable.
        return new AccessTokenInterceptor();
    }

    @Override
    public CallAdapter.Factory getCallAdapterFactory() {
        return null;
    }

    @Override
    public Converter.Factory getConverterFactory() {
        return DRGsonConverterFactory.create();
    }

    @Override
    public boolean isDebug() {
        return AppConfig.debugEnabled;
    }

    @Override
    public int getConnectTimeout() {
        // Zero is passed through unchanged; the consumer of NetConfig decides what it means.
        return 0;
    }

    @Override
    public int getReadTimeout() {
        return 0;
    }
}
