/*
 * Handles the page's callBack bridge call, which carries a close-page flag: an isClosePage field
 * equal to 1 becomes true for onClosePage, and anything else becomes false.
 */
package com.dalretec.doctor.lib.hybrid.protocol.bridge;

import android.content.Context;
import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.dalretec.doctor.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CallBackHandler extends BaseBridgeHandler {

    public CallBackHandler(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "callBack";
    }

    @Override
    public BridgeHandler getCallback() {
        return new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction function) {
                handle(s);
            }
        };
    }

    private void handle(String data) {
        LogUtils.i("DRWebActivity handler = callBack, data from web = " + data);
        // Null or empty data skips parsing entirely, so onClosePage is not called at all in that
        // case.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject responseData = new JSONObject(data);
                // optInt yields 0 when the key is missing, so {"isClosePage":1} gives true while
                // {} or {"isClosePage":0} gives false.
                onClosePage(responseData.optInt("isClosePage") == 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    public abstract void onClosePage(boolean isClosePage);
}
