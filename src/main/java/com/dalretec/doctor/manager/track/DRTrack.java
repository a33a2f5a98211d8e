/*
 * Records an analytics event: buildAttributes merges caller values with common user, city, channel
 * and device fields, then the event goes to DRUBT and, for ids other than 0, to ZhuGeTrack and to
 * the server via EventController, whose outcome is only logged. Event names come from
 * EventIdNameManager.
 */
package com.dalretec.doctor.manager.track;

import android.content.Context;

import com.google.gson.Gson;
import com.dalretec.doctor.config.AppConfig;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.net.controller.EventController;
import com.dalretec.doctor.ubt.DRUBT;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.AndroidUtils;
import com.dalretec.doctor.utils.LogUtils;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.Map;

import org.json.JSONObject;

/**
 * 埋点
 */

public class DRTrack {

    /**
     * Shorthand for an event with no caller attributes; the common fields are still added.
     */
    public static void track(int eventId) {
        track(eventId, null);
    }

    /**
     * Uses the application context, so a Context from an activity or service can be passed.
     */
    public static void flushTrackData(Context context) {
        ZhugeSDK.getInstance().flush(context.getApplicationContext());
    }

    public static void track(int eventId, Map<String, Object> map) {
        track(eventId, false, map);
    }

    public static void track(int eventId, boolean flushImmediately, Map<String, Object> map) {
        // -1 means no event; nothing is sent anywhere.
        if (eventId == -1) {
            return;
        }

        final JSONObject attributes = buildAttributes(map);
        DRUBT.postEvent(eventId, EventIdNameManager.getEventName(eventId), flushImmediately, attributes);
        // Id 0 is posted to DRUBT only, not to ZhuGe or the server.
        if (eventId == 0) {
            return;
        }

        final String attrJson;
        int customerId = UserManager.getInstance().getCustomerId();
        ZhuGeTrack.track(eventId, attributes);
        attrJson = attributes.toString();
        EventController.recordUserAccessInfo(customerId, eventId, attrJson).subscribe(new DataCallback2<String>() {
            @Override
            public void onSuccess(String result) {
                LogUtils.d("-----event success-----eventId:" + eventId + ",attrJsonStr:" + attrJson);
            }

            @Override
            public void onFailure(String msg, int msgCode) {
                LogUtils.d("-----event error-----msg:" + msg + ",msgCode：" + msgCode + ",eventId:" + eventId + ",attrJsonStr:" + attrJson);
            }
        });
    }

    private static JSONObject buildAttributes(Map<String, Object> map) {
        JSONObject attributes = new JSONObject();
        try {
            if (map != null) {
                for (String key : map.keySet()) {
                    Object value = map.get(key);
                    // Strings go in as is; other values become their Gson JSON text stored as a
                    // string, e.g. 5 becomes "5" and a list [1,2] becomes "[1,2]".
                    if (value instanceof String) {
                        attributes.put(key, value.toString());
                    } else {
                        attributes.put(key, new Gson().toJson(value));
                    }
                }
            }
            // Common fields are put after the caller entries, so a caller key such as cityId is
            // overwritten.
            attributes.put("cityId", CityManager.getInstance().getCityId());
            attributes.put("userId", UserManager.getInstance().getCustomerId());
            attributes.put("chanelName",AppConfig.channel);
            attributes.put("appVersion", "8.0.1");
            attributes.put("appName", "示例应用");
            attributes.put("appId", "1");
            attributes.put("machinetype", AndroidUtils.getModel() + "_" + AndroidUtils.getReleaseVersion());

        } catch (Exception e) {
            // A failing put stops filling, but the partly built object is still returned.
            e.printStackTrace();
        }
        return attributes;
    }

}
