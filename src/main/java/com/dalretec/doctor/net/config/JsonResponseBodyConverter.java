/*
 * Reads the whole response body as a string and sorts it into three cases: a top-level array,
 * non-JSON text, or a JSON object. The first two cases return a DRNetResponseModel cast to T,
 * whatever type was requested. JSON objects go through the Gson adapter.
 */
package com.dalretec.doctor.net.config;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.dalretec.doctor.net.retrofit.DRNetResponseModel;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Converter;

public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    @Override public T convert(ResponseBody value) throws IOException {
        return parseBody(value);
    }

    JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public T parseBody(ResponseBody in) throws IOException {

        String responseValue = new String(in.bytes());

        // 如果为数组不能加错误码
        try {
            // An array is only syntax-checked here, and a malformed one throws JSONException and
            // falls into the non-JSON branch below. The raw text is kept only when the new model's
            // resultCode equals Integer.MIN_VALUE.
            if (responseValue.startsWith("[")) {
                new JSONArray(responseValue);

                DRNetResponseModel res = new DRNetResponseModel();
                if (res.resultCode == Integer.MIN_VALUE) {
                    res.extra = responseValue.getBytes();
                }
                return (T) res;
            }

            // 校验数据为json字符串还是数字
            new JSONObject(responseValue);

        } catch (JSONException e) {
            // Example: a body of 42 or plain text fails JSONObject parsing, so it becomes a model
            // with resultCode MIN_VALUE + 1 holding the text's bytes, which DefaultResultHandler
            // later parses as a single value.
            DRNetResponseModel res = new DRNetResponseModel();
            res.resultCode = (int)(Integer.MIN_VALUE + 1L);

            res.extra = responseValue.getBytes();
            in.close();
            return (T) res;
        }

        try {
            T obj = adapter.fromJson(responseValue);
            if (obj instanceof DRNetResponseModel) {
                DRNetResponseModel res = (DRNetResponseModel) obj;

                if(res.resultCode == Integer.MIN_VALUE) {
                    res.extra = responseValue.getBytes();
                }
            }
            return obj;
        } finally {
            in.close();
        }
    }
}
