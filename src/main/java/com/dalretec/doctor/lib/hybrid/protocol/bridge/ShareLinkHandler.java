/*
 * Handles the page's shareLink bridge call in two steps. handle stores the bridge callback and
 * passes a link ShareDataModel to onShareLink. The subclass later reports the share outcome
 * through sendResult, which replies to the page once.
 */
package com.dalretec.doctor.lib.hybrid.protocol.bridge;

import android.content.Context;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.dalretec.doctor.lib.hybrid.protocol.model.ShareDataModel;
import com.dalretec.doctor.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ShareLinkHandler extends BaseBridgeHandler {

    /**
     * Callback of the latest shareLink request. A newer request replaces it, and sendResult clears
     * it after replying.
     */
    private CallBackFunction callback;

    public ShareLinkHandler(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "shareLink";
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
        // Stored before parsing, so sendResult can still answer a request whose data failed to
        // parse.
        this.callback = callback;
        LogUtils.i("DRWebActivity handler = shareLink, data from web = " + data);
        try {
            JSONObject responseData = new JSONObject(data);
            // optString returns an empty string for missing keys, so a model is still built when
            // title, content, icon or link is absent.
            ShareDataModel model = ShareDataModel.generateShareLink(responseData.optString("title"), responseData.optString("content"), responseData.optString("icon"), responseData.optString("link"));
            onShareLink(model);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public abstract void onShareLink(ShareDataModel model);

    /**
     * Does nothing when no request is pending. A second call after the reply is ignored, because
     * callback has been set to null.
     */
    public void sendResult(int result) {
        if (callback != null) {
            JSONObject resp = new JSONObject();
            try {
                resp.put("result", result);
                resp.put("msg", "share callback");
                resp.put("data", "{}");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onCallBack(resp.toString());
            callback = null;
        }
    }
}
