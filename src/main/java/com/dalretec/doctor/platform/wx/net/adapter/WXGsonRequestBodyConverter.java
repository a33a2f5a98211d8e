/*
 * Serializes a request value into a UTF-8 JSON RequestBody using the Gson type adapter chosen by
 * the factory.
 */
package com.dalretec.doctor.platform.wx.net.adapter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

public class WXGsonRequestBodyConverter<T> implements Converter {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Gson gson;

    /**
     * The raw Converter interface passes an untyped value. The unchecked cast to T relies on
     * Retrofit supplying the type the adapter was built for.
     */
    @Override
    public Object convert(Object value) throws IOException {return serialize((T) value);}

    private final TypeAdapter<T> adapter;

    WXGsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {this.gson = gson;
        this.adapter = adapter;
    }

    public RequestBody serialize(T value) throws IOException {

        okio.Buffer buffer = new okio.Buffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the writer flushes its buffered characters into the buffer. Reading the buffer
        // before this would give an incomplete body.
        jsonWriter.close();
        // The body is sent with the media type application/json; charset=UTF-8.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
