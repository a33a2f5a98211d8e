/*
 * Stand-in for the Zhuge analytics SDK (com.zhuge.analysis.stat.ZhugeSDK), which no registry
 * serves. The calls are accepted and nothing is collected or sent: init, the debug and log
 * switches, identify (the signed-in user), track (an event), flush (send what is kept) and the
 * third-party push id.
 */
package com.zhuge.analysis.stat;

import android.content.Context;

import org.json.JSONObject;

public class ZhugeSDK {

    public enum PushChannel {
        JPUSH
    }

    private static final ZhugeSDK instance = new ZhugeSDK();

    public static ZhugeSDK getInstance() {
        return instance;
    }

    public void init(Context context, String appKey, String channel) {
    }

    public void openDebug() {
    }

    public void openLog() {
    }

    public void identify(Context context, String userId, JSONObject properties) {
    }

    public void track(Context context, String eventName, JSONObject properties) {
    }

    public void flush(Context context) {
    }

    public void setThirdPartyPushUserId(PushChannel channel, String userId) {
    }
}
