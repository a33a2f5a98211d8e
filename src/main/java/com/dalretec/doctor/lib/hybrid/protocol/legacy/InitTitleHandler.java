/*
 * Legacy counterpart of the bridge initTitle handler. The reply string is parsed, its data object
 * is mapped with Gson onto InitTitleModel, and the model is passed to onInitTitle, with an empty
 * params string sent.
 */
package com.dalretec.doctor.lib.hybrid.protocol.legacy;

import android.content.Context;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.dalretec.doctor.lib.hybrid.protocol.model.InitTitleModel;
import com.dalretec.doctor.utils.LogUtils;

import org.json.JSONObject;

public abstract class InitTitleHandler extends BaseLegacyHandler {

    public InitTitleHandler(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "initTitle";
    }

    @Override
    public String getParams() {
        return "";
    }

    @Override
    public CallBackFunction getHandler() {
        return new CallBackFunction() {
            @Override
            public void onCallBack(String s) {
                handle(s);
            }
        };
    }

    private void handle(String data) {
        LogUtils.i("DRWebActivity handler = initTitle, data from web = " + data);
        try {
            JSONObject jsonObject = new JSONObject(data);
            // The result field is not checked here. A missing data object makes toString throw,
            // the catch prints the trace, and onInitTitle is skipped.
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
