/*
 * Retrofit converter factory that hands out Gson-based converters for every type Retrofit asks
 * about. Responses come back as raw strings, and request bodies are written as JSON. For each
 * request it fetches a type adapter from the shared Gson for the requested type and passes it,
 * along with the Gson, to the converter.
 */
package com.dalretec.doctor.platform.wx.net.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class WXGsonConverterFactory extends Converter.Factory {

    /**
     * Uses a default Gson with no custom settings.
     */
    public static WXGsonConverterFactory create() {
        return create(new Gson());
    }

    public static WXGsonConverterFactory create(Gson gson) {
        return new WXGsonConverterFactory(gson);
    }

    private final Gson gson;

    private WXGsonConverterFactory(Gson gson) {
        // A null is rejected at construction, so a misconfigured factory fails before any request
        // is made.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // The raw TypeAdapter type is needed because the Type arrives unparameterized from
        // Retrofit.
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new WXGsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
        return new WXGsonRequestBodyConverter<>(gson, adapter);
    }
}
