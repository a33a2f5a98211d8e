/*
 * Parses a push JSON string with one shared Gson into a title, content and payload, and decides
 * whether the message should open a page.
 */
package com.dalretec.doctor.push.bean;

import android.util.Log;

import com.google.gson.Gson;
import com.dalretec.doctor.ui.data.entity.ObservableModel;
import com.dalretec.doctor.utils.LogUtils;

public class PushMessage extends ObservableModel {
    private static final Gson gson = new Gson();

    private String title;
    private String content;
    private Payload payload;

    /**
     * Returns null when the JSON is malformed, after logging the stack trace; Gson also gives null
     * for a null or empty string.
     */
    public static PushMessage build(String jsonString){
        PushMessage message = null;
        try {
            message = gson.fromJson(jsonString, PushMessage.class);
        }catch (Exception e){
            LogUtils.d("[PUSH]\n" + Log.getStackTraceString(e));
        }
        return message;
    }

    public static Payload buildPayload(String jsonString){
        PushMessage msg = build(jsonString);
        // Null when parsing fails or the JSON has no payload.
        return msg == null ? null : msg.payload;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Payload getPayload() {
        return payload;
    }

    public boolean needJump() {
        // Only payload type "page" needs a jump; a missing payload or any other type gives false.
        return payload == null ? false : Payload.TYPE_PAGE.equals(payload.type);
    }
}
