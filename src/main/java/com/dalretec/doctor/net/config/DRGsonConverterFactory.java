/*
 * Retrofit converter factory that asks Gson for a type adapter matching each declared type and
 * wraps it in this package's JSON request or response converter.
 */
package com.dalretec.doctor.net.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Description: android json转换自定义
 *
 */

public class DRGsonConverterFactory extends Converter.Factory {
    /**
     * Uses a default Gson, so no custom adapters or naming policies apply.
     */
    public static DRGsonConverterFactory create() {
        return create(new Gson());
    }

    public static DRGsonConverterFactory create(Gson gson) {
        return new DRGsonConverterFactory(gson);
    }

    private final Gson gson;

    private DRGsonConverterFactory(Gson gson) {
        // Fails at construction rather than on the first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    /**
     * This never returns null, so Retrofit uses this factory for every response type and sends
     * every body through JsonResponseBodyConverter's array and non-JSON handling.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestBodyConverter<>(gson, adapter);
    }
}
