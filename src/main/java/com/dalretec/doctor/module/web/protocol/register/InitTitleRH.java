/*
 * Handles the "initTitle" bridge message: the page's JSON text is parsed, its nested "data" object
 * is turned into an InitTitleModel with Gson, and the model goes to the listener set with
 * setListener. Any parsing failure is printed and otherwise ignored.
 */
package com.dalretec.doctor.module.web.protocol.register;

import android.content.Context;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.dalretec.doctor.lib.hybrid.protocol.model.InitTitleModel;
import com.dalretec.doctor.utils.LogUtils;

import org.json.JSONObject;

/**
 * WebView 初始化导航栏
 */
public class InitTitleRH extends BaseRegisterHandler {

    /**
     * Null until setListener is called; while null, parsed models are discarded.
     */
    private OnInitTitleListener listener;

    public InitTitleRH(Context context) {
        super(context);
    }

    @Override
    public String getHandlerName() {
        return "initTitle";
    }

    /**
     * action: initTitle
     *
     * data:
     * isShowShare: [0 | 1] 0 不显示分享按钮， 1显示
     */
    void handleInitTitle(String data, CallBackFunction function) {
        parseInitTitle(data, function);
    }

    @Override
    public BridgeHandler getHandler() {
        // Each call returns a new BridgeHandler that forwards to handleInitTitle.
        return this::handleInitTitle;
    }

    private void parseInitTitle(String data, CallBackFunction function) {
        LogUtils.i("DRWebActivity handler = initTitle, data from web = " + data);
        try {
            // For {"data":{"isShowShare":1}} Gson receives {"isShowShare":1}; if "data" is missing
            // or not an object, optJSONObject returns null, the toString call throws, and the
            // catch below skips the listener.
            JSONObject dataJson = new JSONObject(data).optJSONObject("data");
            InitTitleModel initTitleModel = new Gson().fromJson(dataJson.toString(), InitTitleModel.class);
            if (listener != null) {
                listener.onInitTitle(initTitleModel);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void setListener(OnInitTitleListener listener) {
        this.listener = listener;
    }

    public interface OnInitTitleListener {
        void onInitTitle(InitTitleModel model);
    }
}
