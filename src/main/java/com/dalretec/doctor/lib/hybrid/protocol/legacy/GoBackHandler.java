/*
 * Interprets the page's reply to a goBack call and tells the subclass through onGoBack whether to
 * finish. getParams sends an empty string, and handle reduces the reply to a boolean.
 */
package com.dalretec.doctor.lib.hybrid.protocol.legacy;

import android.content.Context;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.dalretec.doctor.utils.LogUtils;

import org.json.JSONObject;

public abstract class GoBackHandler extends BaseLegacyHandler {

    public GoBackHandler(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "goBack";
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

    /**
     * Trace: {"result":0,"data":{"backAction":1}} gives true. A backAction of 0 or absent gives
     * false, and any nonzero result gives false. Unparsable data, or a missing data object, lands
     * in the catch and gives true.
     */
    private void handle(String data) {
        LogUtils.i("DRWebActivity callHandler = goBack, data from web = " + data);
        try {
            JSONObject responseData = new JSONObject(data);
            if (responseData.optInt("result") == 0) {
                JSONObject internalData = responseData.optJSONObject("data");
                onGoBack(internalData.optInt("backAction") == 1);
            } else {
                onGoBack(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If onGoBack itself throws inside the try, it is called a second time here with true.
            onGoBack(true);
        }
    }

    public abstract void onGoBack(boolean finish);
}
