/*
 * Turns a response body into its full text, so Retrofit methods declared to return String receive
 * the raw JSON.
 */
package com.dalretec.doctor.platform.wx.net.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class WXGsonResponseBodyConverter<T> implements Converter {
    private final Gson gson;

    @Override
    public Object convert(Object value) throws IOException {return readBody((ResponseBody) value);}

    private final TypeAdapter<T> adapter;

    WXGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    // returns the raw body text; parsing into the model happens in WXNetService
    public T readBody(ResponseBody body) throws IOException {
        // bytes() reads the whole body into memory. new String decodes it with the platform
        // default charset.
        String str = new String(body.bytes());
        body.close();

        // The cast is unchecked and holds only when T is String, as in WXApiService.
        return (T)str;
    }
}
