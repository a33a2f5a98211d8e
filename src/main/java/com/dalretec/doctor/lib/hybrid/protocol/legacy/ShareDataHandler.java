/*
 * Reads the page's reply to getShareData and turns it into a ShareDataModel for onShareData. The
 * type field selects a link share or a picture share, and pageType is copied onto the model.
 */
package com.dalretec.doctor.lib.hybrid.protocol.legacy;

import android.content.Context;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.dalretec.doctor.lib.hybrid.protocol.model.ShareDataModel;
import com.dalretec.doctor.utils.LogUtils;

import org.json.JSONObject;

public abstract class ShareDataHandler extends BaseLegacyHandler {

    public ShareDataHandler(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "getShareData";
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
        LogUtils.i("DRWebActivity callHandler = getShareLink, data from web = " + data);
        try {
            JSONObject responseData = new JSONObject(data);
            // A missing result reads as 0 and counts as success. Any other value skips onShareData
            // entirely.
            if (responseData.optInt("result") == 0) {
                JSONObject internalData = responseData.optJSONObject("data");
                // Missing data leaves internalData null, so this optInt call throws and the catch
                // prints the trace.
                int eventType = internalData.optInt("type");
                int pageType = internalData.optInt("pageType");
                ShareDataModel shareData = null;
                // Example: type 1 builds a link model from title, content, icon and link, and type
                // 2 uses picData. Any other type, including a missing one read as 0, leaves
                // shareData null, so onShareData receives null.
                if (eventType == 1) {
                    shareData = ShareDataModel.generateShareLink(internalData.optString("title"), internalData.optString("content"), internalData.optString("icon"), internalData.optString("link"));
                    shareData.setPageType(pageType);
                } else if (eventType == 2) {
                    shareData = ShareDataModel.generateSharePic(internalData.optString("picData"));
                    shareData.setPageType(pageType);
                }
                onShareData(shareData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract void onShareData(ShareDataModel shareData);
}
