/*
 * Handles the page's openUrl bridge call by extracting the url string and handing it to the
 * subclass's onOpenUrl. The page gets no reply.
 */
package com.dalretec.doctor.lib.hybrid.protocol.bridge;

import android.content.Context;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.dalretec.doctor.utils.LogUtils;

import org.json.JSONObject;

public abstract class OpenUrlHandler extends BaseBridgeHandler {

    public OpenUrlHandler(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "openUrl";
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
        LogUtils.i("DRWebActivity handler = openUrl, data from web = " + data);
        try {
            JSONObject responseData = new JSONObject(data);
            // getString throws when url is absent, so incomplete or malformed data only produces a
            // log line and onOpenUrl is skipped. Exceptions thrown inside onOpenUrl are caught and
            // logged the same way.
            String url = responseData.getString("url");
            onOpenUrl(url);
        } catch (Exception e) {
            LogUtils.i("DRWebActivity handler = openUrl, error = " + e);
        }
    }

    public abstract void onOpenUrl(String url);
}
