/*
 * Stand-in for the Getui push SDK (com.igexin.sdk.PushManager), which no registry serves. There
 * is no push server: initialize starts the app's push service and gives this install a client id
 * (made once and kept in the app's preferences, as the SDK keeps its own); once the app's intent
 * service is registered, the client id is handed to it (onReceiveClientId) on the main thread.
 * Nothing is pushed unless a run or a test sends it with deliverPayload.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {

    private static final PushManager instance = new PushManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String clientId;
    private Class<? extends GTIntentService> intentServiceClass;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class<?> serviceClass) {
        this.context = context.getApplicationContext();
        this.context.startService(new Intent(this.context, serviceClass));
        SharedPreferences preferences = this.context.getSharedPreferences("igexin_push", Context.MODE_PRIVATE);
        clientId = preferences.getString("client_id", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("client_id", clientId).apply();
        }
        handClientId();
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
        this.intentServiceClass = intentServiceClass;
        handClientId();
    }

    /**
     * 本机的推送 client id；initialize 之前为 null
     */
    public String getClientid(Context context) {
        return clientId;
    }

    /**
     * 像推送服务器推来一条透传消息那样，把 payload 交给已注册的 intent service
     */
    public static void deliverPayload(byte[] payload) {
        GTIntentService service = instance.newIntentService();
        if (service != null) {
            service.onReceiveMessageData(instance.context, new GTTransmitMessage(payload));
        }
    }

    private void handClientId() {
        if (clientId == null || intentServiceClass == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                GTIntentService service = newIntentService();
                if (service != null) {
                    service.onReceiveClientId(context, clientId);
                }
            }
        });
    }

    private GTIntentService newIntentService() {
        if (intentServiceClass == null || context == null) {
            return null;
        }
        try {
            // This is a bare instance that the system never starts, so it has no base context and
            // its own Context methods fail. Use the context argument instead.
            return intentServiceClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
