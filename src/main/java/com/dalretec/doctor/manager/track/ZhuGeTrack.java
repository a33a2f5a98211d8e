/*
 * Thin wrapper over analytics: track forwards an event to TrackEventService, and identifyUser
 * registers the user with ZhugeSDK and then starts JPush.
 */
package com.dalretec.doctor.manager.track;

import cn.jpush.android.api.JPushInterface;

import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.bugly.DrBugReport;
import com.dalretec.doctor.config.AppConfig;
import com.zhuge.analysis.stat.ZhugeSDK;

import org.json.JSONObject;

/**
 * 诸葛IO埋点
 */

public class ZhuGeTrack {

    /**
     * 通过 TrackEventService 异步上报事件
     */
    public static void track(int eventId, JSONObject tParameterJson) {
        // Uses the application instance as context, so callers need none.
        TrackEventService.execTrackEvent(DocRabApp.getInstance(), eventId, tParameterJson);
    }


    /**
     * 绑定用户身份，并初始化极光推送
     */
    public static void identifyUser(String kyUserId,String deviceToken) {
        // The device token travels as a property of the identify call.
        JSONObject pageFromJson = new JSONObject();
        try {
            pageFromJson.put("deviceToken",deviceToken);
            ZhugeSDK.getInstance().identify(DocRabApp.getInstance(), kyUserId, pageFromJson);
            initJPush();
        } catch (Exception e) {
            // An exception here also skips JPush setup, since initJPush runs after identify.
            DrBugReport.reportError(e);
        }
    }

    // 极光推送
    private static void initJPush() {
        //按配置打开调试模式
        JPushInterface.setDebugMode(AppConfig.debugEnabled);
        //初始化极光推送
        JPushInterface.init(DocRabApp.getInstance());
    }
}
