/*
 * Empty Service whose onBind returns null, so components can start it but never bind to it.
 */
package com.dalretec.doctor.push.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务，由 DRPushManager.initPushSdk 交给 PushManager.initialize 启动
 */
public class GeTuiPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
