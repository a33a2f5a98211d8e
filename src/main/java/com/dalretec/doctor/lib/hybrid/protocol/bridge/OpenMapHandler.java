/*
 * Handles the page's openMap bridge call by reading a place name and coordinates from the JSON and
 * launching a map through MapUtils. Any failure is logged and shown to the user as a short toast.
 */
package com.dalretec.doctor.lib.hybrid.protocol.bridge;

import android.content.Context;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.MapUtils;

import org.json.JSONObject;

public class OpenMapHandler extends BaseBridgeHandler {

    public OpenMapHandler(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "openMap";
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
        LogUtils.i("DRWebActivity handler = openMap, data from web = " + data);
        try {
            JSONObject responseData = new JSONObject(data);
            // getString and getDouble throw when a key is missing or not convertible, so
            // locationName, latitude and longitude are all required; otherwise the catch shows the
            // toast.
            String locationName = responseData.getString("locationName");
            double latitude = responseData.getDouble("latitude");
            double longitude = responseData.getDouble("longitude");
            openMap(locationName, longitude, latitude);
        } catch (Exception e) {
            LogUtils.i("DRWebActivity handler = openMap, error = " + e);
            Toast.makeText(context, "没能打开地图T_T", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes longitude before latitude but passes them to MapUtils as latitude, then longitude, so
     * the call in handle must keep this argument order.
     */
    private void openMap(String name, double longitude, double latitude) {
        MapUtils.openMap(context, name, latitude, longitude);
    }
}
