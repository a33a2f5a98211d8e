/*
 * Handles the page's initTitle bridge call: the BridgeHandler forwards the raw JSON string to
 * handle, which maps its data object onto InitTitleModel with Gson and hands the model to the
 * subclass through onInitTitle.
 */
package com.dalretec.doctor.lib.hybrid.protocol.bridge;

import android.content.Context;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.dalretec.doctor.lib.hybrid.protocol.model.InitTitleModel;
import com.dalretec.doctor.utils.LogUtils;

import org.json.JSONObject;

public abstract class BridgeInitTitleHandler extends BaseBridgeHandler {

    public BridgeInitTitleHandler(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "initTitle";
    }

    @Override
    public BridgeHandler getCallback() {
        return new BridgeHandler() {
            @Override
            public void handler(String s, CallBackFunction function) {
                // The CallBackFunction is passed along, but handle never replies through it.
                handle(s, function);
            }
        };
    }

    private void handle(String data, CallBackFunction callback) {
        LogUtils.i("DRWebActivity handler = initTitle, data from web = " + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // optJSONObject gives null when data is missing or not an object, so the toString call
            // below throws, the catch prints the trace and onInitTitle is skipped.
            JSONObject titleDataObj = jsonObject.optJSONObject("data");
            Gson gson = new Gson();
            InitTitleModel model = gson.fromJson(titleDataObj.toString(), InitTitleModel.class);
            onInitTitle(model);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onInitTitle(InitTitleModel model);
}
