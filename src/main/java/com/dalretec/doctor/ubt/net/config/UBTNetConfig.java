/*
 * Network settings for the UBT requests. The base URL comes from APPEnvironment, and debug mode is
 * on whenever the environment is not release. Timeouts are returned as 0 and the converter and
 * call-adapter factories as null, so handling these values is up to the network layer that reads
 * this config.
 */
package com.dalretec.doctor.ubt.net.config;

import com.dalretec.doctor.framework.APPEnvironment;
import com.dalretec.doctor.net.retrofit.NetConfig;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 配置类
 */
public class UBTNetConfig implements NetConfig {

    @Override
    public int getConnectTimeout() {
        return 0;
    }

    @Override
    public int getReadTimeout() {
        return 0;
    }

    @Override
    public String getBaseUrl() {
        return APPEnvironment.getRequestUrl();
    }

    @Override
    public boolean isDebug() {
        return !APPEnvironment.isReleaseEnv();
    }

    @Override
    public Interceptor getHeadInterceptor() {
        // Rebuilds each request with its own method and body and adds nothing, so the request goes
        // on as it was.
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // 按原请求方法和请求体重新构建请求
                return chain.proceed(request.newBuilder().method(request.method(), request.body()).build());
            }
        };
    }

    @Override
    public retrofit2.Converter.Factory getConverterFactory() {
        return null;
    }

    @Override
    public retrofit2.CallAdapter.Factory getCallAdapterFactory() {
        return null;
    }

}
