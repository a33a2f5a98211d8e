/*
 * Answers the page's getCityInfo bridge call: the request data is only logged, and respond builds
 * a reply envelope from the subclass's getCityInfo and sends it straight back through the bridge
 * callback.
 */
package com.dalretec.doctor.lib.hybrid.protocol.bridge;

import android.content.Context;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.dalretec.doctor.lib.hybrid.protocol.model.JSCityInfoModel;
import com.dalretec.doctor.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CityInfoHandler extends BaseBridgeHandler {

    public CityInfoHandler(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "getCityInfo";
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
        LogUtils.i("DRWebActivity handler = getCityInfo, data from web = " + data);
        respond(callback);
    }

    /**
     * The envelope always carries msg, result and data: result 0 with cityId and cityName when a
     * city is known, or result 1 with an empty data object when getCityInfo returns null.
     */
    private void respond(CallBackFunction callback) {
        JSONObject resp = new JSONObject();
        try {
            resp.put("msg", "");
            JSONObject data = new JSONObject();
            JSCityInfoModel cityInfo = getCityInfo();
            if (cityInfo != null) {
                resp.put("result", 0);
                data.put("cityId", cityInfo.getCityId());
                data.put("cityName", cityInfo.getCityName());
            } else {
                resp.put("result", 1);
            }
            resp.put("data", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply goes out even if a put threw, carrying whatever fields were added before the
        // exception.
        callback.onCallBack(resp.toString());
    }

    public abstract JSCityInfoModel getCityInfo();
}
