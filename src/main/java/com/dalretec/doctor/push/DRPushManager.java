/*
 * Static entry point for the GeTui push SDK. It starts the SDK with the app's service classes,
 * keeps the client id in a static field backed by SPUtils under "local_getui_cid", and turns
 * incoming PushMessage objects into notifications. The client id arrives either through
 * getPushClientId, which asks PushManager, or through notifyClientIdCreated, which also stores it
 * and informs the one registered listener. handlePushMsg asks PushHandlerManager to pick a handler
 * for each message.
 */
package com.dalretec.doctor.push;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.manager.DRNotificationManager;
import com.dalretec.doctor.manager.router.message.RouteMessage;
import com.dalretec.doctor.push.bean.PushMessage;
import com.dalretec.doctor.push.getui.GeTuiPushService;
import com.dalretec.doctor.push.getui.PushIntentService;
import com.dalretec.doctor.push.jump.BasePushHandler;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.SPUtils;

public class DRPushManager {
    private static String clientId;
    private static ClientIdCreatedListener clientIdListener;

    private static Context getAppContext() {
        return DocRabApp.getInstance().getApplicationContext();
    }

    public static void initPushSdk() {
        Context context = getAppContext();
        PushManager.getInstance().initialize(context, GeTuiPushService.class);
        LogUtils.d("[PUSH]---appId:" + getPushAppID(context));
        PushManager.getInstance().registerPushIntentService(context, PushIntentService.class);
    }

    public static String getPushAppID(Context context) {
        try {
            // metaData is null when the manifest declares no meta-data. The resulting
            // NullPointerException is caught below, and the method returns "unknown".
            String appId = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("PUSH_APPID");
            if (TextUtils.isEmpty(appId)) {
                return "unknown";
            }
            return appId;
        } catch (Exception e) {
            LogUtils.e("getPushAppID error", e);
        }
        return "unknown";
    }

    public static String getPushClientId() {
        // Storage and the SDK are consulted only while the cached field is null; after that the
        // cached value is returned.
        if (clientId == null) {
            String local = SPUtils.getInstance().getString("local_getui_cid");
            clientId = PushManager.getInstance().getClientid(getAppContext());
            //如果从个推服务器获取失败，自动使用本地存储的。
            if (clientId == null) {
                clientId = local;
            } else {
                // The id is written only when the SDK's id differs from the stored one, which
                // avoids a redundant write.
                if (!clientId.equals(local)) {
                    SPUtils.getInstance().putString("local_getui_cid", clientId);
                }
            }
        }
        return clientId;
    }

    public static void handlePushMsg(Context context, PushMessage pushMsg)
            throws Exception {

        if (pushMsg != null) {
            BasePushHandler handler = PushHandlerManager.getPushHandler(pushMsg);
            RouteMessage routeMessage;
            // With a handler, a null route message suppresses the notification entirely. With no
            // handler, the notification is still shown, just without a route.
            if (handler != null) {
                routeMessage = handler.createRouteMessage();
                if (routeMessage != null) {
                    DRNotificationManager.notifyRouteMsg(context, pushMsg.getTitle(), pushMsg.getContent(), routeMessage);
                }
            } else {
                DRNotificationManager.notifyRouteMsg(context, pushMsg.getTitle(), pushMsg.getContent(), null);
            }
        }
    }

    /**
     * Synchronized together with the listener setters, so the listener cannot be cleared between
     * the null check and the callback.
     */
    public static synchronized void notifyClientIdCreated(String clientId){
        DRPushManager.clientId = clientId;
        SPUtils.getInstance().putString("local_getui_cid", clientId);
        if(clientIdListener!=null){
            clientIdListener.onClientIdCreated(clientId);
        }
    }

    public static synchronized void setClientIdCreatedListener(ClientIdCreatedListener clientIdCreatedListener){
        DRPushManager.clientIdListener = clientIdCreatedListener;
    }

    public static synchronized void clearClientIdCreatedListener(){
        DRPushManager.clientIdListener = null;
    }

    /**
     * Only one listener is held at a time; setting a new one replaces the old.
     */
    public interface ClientIdCreatedListener{
        void onClientIdCreated(String clientId);
    }
}
