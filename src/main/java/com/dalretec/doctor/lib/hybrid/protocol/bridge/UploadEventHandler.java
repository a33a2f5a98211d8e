/*
 * Handles the page's uploadEvent bridge call by passing its eventId and params object to
 * onUploadEvent. Nothing is logged or sent back to the page.
 */
package com.dalretec.doctor.lib.hybrid.protocol.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

import org.json.JSONObject;

public abstract class UploadEventHandler extends BaseBridgeHandler {

    public UploadEventHandler(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "uploadEvent";
    }

    @Override
    public BridgeHandler getCallback() {
        return new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction function) {
                handle(s, function);
            }
        };
    }

    private void handle(String data, CallBackFunction callback) {
        // Empty data skips the call. Parse errors and exceptions from onUploadEvent are swallowed
        // silently.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject responseData = new JSONObject(data);
                // optInt gives 0 for a missing eventId, and optJSONObject gives null for missing
                // or non-object params, so onUploadEvent must accept both values.
                int eventId = responseData.optInt("eventId");
                JSONObject params = responseData.optJSONObject("params");
                onUploadEvent(eventId, params);
            } catch (Exception ignored) {
            }
        }
    }

    public abstract void onUploadEvent(int eventId, JSONObject params);
}
