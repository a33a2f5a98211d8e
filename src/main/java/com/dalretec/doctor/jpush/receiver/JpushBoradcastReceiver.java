/*
 * Receives push SDK broadcasts, logs each action with its extras, and reacts to two of them. A new
 * registration ID is passed to the Zhuge analytics SDK as its third-party push user ID. A tapped
 * notification reopens the app through its launch activity. onReceive branches on the intent
 * action, and bundleToString renders the extras for the log. Any exception inside the branching
 * block is caught and dropped.
 */
package com.dalretec.doctor.jpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalretec.doctor.module.init.LaunchActivity;
import com.dalretec.doctor.utils.LogUtils;
import com.zhuge.analysis.stat.ZhugeSDK;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushBoradcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs before and outside the try block, so the registration ID reaches the analytics SDK
        // even if the logging below fails.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            LogUtils.d("JPUSHZHUGE");
            String registrationId = intent.getExtras().getString("cn.jpush.android.REGISTRATION_ID");
            ZhugeSDK.getInstance().setThirdPartyPushUserId(ZhugeSDK.PushChannel.JPUSH, registrationId);
        }
        try {
            Bundle bundle = intent.getExtras();
            // bundleToString walks bundle.keySet(), so a null extras bundle throws here; the empty
            // catch absorbs it and no branch runs.
            LogUtils.d("[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                LogUtils.d("[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                LogUtils.d("[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                LogUtils.d("[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                LogUtils.d("[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                LogUtils.d("[MyReceiver] 用户点击打开了通知");
                // Builds the same MAIN plus LAUNCHER intent the home screen sends, so
                // RESET_TASK_IF_NEEDED brings the app's task forward. NEW_TASK is required because
                // a receiver's context is not an activity.
                Intent i = new Intent(context, LaunchActivity.class);
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                i.setAction(Intent.ACTION_MAIN);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                context.startActivity(i);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                LogUtils.d("[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Missing extra reads as false (disconnected).
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                LogUtils.d("[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtils.d("[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {

        }
    }


    /**
     * Turns every extra into a "\nkey:K, value:V" line. Typed getters are used for the
     * notification ID (int) and the connection flag (boolean) because getString returns null for
     * non-String values. Every other key is read as a String.
     */
    private static String bundleToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing EXTRA payload adds nothing to the output and only logs an
                // info line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    LogUtils.i("This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    // Each JSON field gets its own line tagged with the EXTRA key. For example,
                    // {"a":"1","b":"2"} adds "value: [a - 1]" and "value: [b - 2]".
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:").append(key).append(", value: [").append(myKey).append(" - ").append(json.optString(myKey)).append("]");
                    }
                } catch (JSONException e) {
                    // A parse failure logs the error, and the loop carries on with the remaining
                    // keys.
                    LogUtils.e("Get message extra JSON error!", e);
                }
            } else {
                sb.append("\nkey:").append(key).append(", value:").append(bundle.getString(key));
            }
        }
        return sb.toString();
    }

}
