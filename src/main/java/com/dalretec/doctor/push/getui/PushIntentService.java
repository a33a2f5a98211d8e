/*
 * Receives callbacks from the push SDK's intent service. The bytes of a transparent message become
 * a string, are parsed into a PushMessage and handed to DRPushManager, which gets null when
 * parsing fails. When the SDK issues a client id, the manager is told first and a user bind is
 * attempted after. Service pid, online state and command results are ignored.
 */
package com.dalretec.doctor.push.getui;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.dalretec.doctor.module.user.bind.BindUserInfoHelper;
import com.dalretec.doctor.push.DRPushManager;
import com.dalretec.doctor.push.bean.PushMessage;
import com.dalretec.doctor.utils.LogUtils;

public class PushIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        try {
            // Decodes with the platform default charset.
            String payload = new String(gtTransmitMessage.getPayload());
            LogUtils.d("[PUSH] onReceiveMessageData payload = " + payload);
            DRPushManager.handlePushMsg(context, PushMessage.build(payload));
        } catch (Exception e) {
            // Any exception from decoding or handling is printed and swallowed, so the service
            // callback returns normally.
            e.printStackTrace();
        }
    }

    @Override
    public void onReceiveClientId(Context context, String s) {
        DRPushManager.notifyClientIdCreated(s);

        // Runs after the manager has recorded the new id.
        new BindUserInfoHelper().tryBind();
        LogUtils.i("[PUSH] onReceiveClientId clientid = " + s);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }
}
