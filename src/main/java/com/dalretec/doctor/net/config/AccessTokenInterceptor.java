/*
 * Adds authentication and client-identity headers to every outgoing OkHttp request before passing
 * it down the chain.
 */
package com.dalretec.doctor.net.config;

import android.text.TextUtils;

import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AccessTokenInterceptor implements Interceptor {
    private static String [] emptyStrings = new String [] {};

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original = chain.request();
        // Rebuilds from the original so that method, body and existing headers are kept. addHeader
        // appends, so a header already on the request is sent twice instead of being replaced.
        Request.Builder builder = original.newBuilder().method(original.method(), original.body());

        /**
         * Access token
         */
        String token = UserManager.getInstance().getUser().getAccessToken();
        // A null or empty token skips the header, and the request goes out without it.
        if (!TextUtils.isEmpty(token)) {
            builder = builder.addHeader("TBSAccessToken", token);
            LogUtils.w("retrofit header url token set");
        }

        builder.addHeader("appId","2");
        builder.addHeader("currentVersion", Utils.getVersionName());
        builder.addHeader("customerId", String.valueOf(UserManager.getInstance().getCustomerId()));
        builder.addHeader("apiVersion", "1");
        builder.addHeader("appCode", "1");


        return chain.proceed(builder.build());
    }

}
