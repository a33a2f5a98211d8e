/*
 * Runs as an unbound Android service that listens on the default EventBus for UBTEventHolder
 * posts. Each accepted result becomes a request model carrying client, session, user, location,
 * device, app and event data. Successful results are posted to the server at once. Failed results,
 * models lacking a client or session id, and posts that error out are handed to EventSaver for the
 * database, which UBTUploader later reads. Both helpers are created in onCreate and shut down in
 * onDestroy, so events are handled only while the service is alive.
 */
package com.dalretec.doctor.ubt.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.dalretec.doctor.framework.APPEnvironment;
import com.dalretec.doctor.ubt.DRUBT;
import com.dalretec.doctor.ubt.event.UBTEventHolder;
import com.dalretec.doctor.ubt.subscriber.UBTSubscriber;
import com.dalretec.doctor.ubt.manager.SessionManager;
import com.dalretec.doctor.ubt.model.ApiResult;
import com.dalretec.doctor.ubt.model.UBTReqeustEventModel;
import com.dalretec.doctor.ubt.model.UBTSessionModel;
import com.dalretec.doctor.ubt.net.UBTController;
import com.dalretec.doctor.ubt.util.UBTSPUtil;
import com.dalretec.doctor.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * UBT数据采集Service
 */
public class UBTService extends Service {

    /**
     * clientId
     */
    private String clientId;

    /**
     * 数据保存
     */
    private EventSaver eventSaver;

    /**
     * 数据上传
     */
    private UBTUploader uploader;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        // Registration comes before initComponents, so an event posted on this thread during
        // creation could reach handleEvent before eventSaver exists.
        EventBus.getDefault().register(this);
        LogUtils.d("-----UBTService onCreate");
        initComponents();
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.d("-----UBTService onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        LogUtils.d("-----UBTService onDestroy");
        // Stops the saver thread and the uploader loop after unregistering, so no new events
        // arrive while they shut down.
        releaseComponents();
        super.onDestroy();
    }

    private void initComponents() {
        eventSaver = new EventSaver();
        eventSaver.start();

        uploader = new UBTUploader();
        uploader.start();
    }

    private void releaseComponents() {
        if (eventSaver != null) {
            eventSaver.stop();
        }
        if (uploader != null) {
            uploader.shutdown();
        }
    }

    @Subscribe
    public void onEvent(UBTEventHolder eventHolder) {
        // Holders without a result are ignored.
        if (eventHolder.getEvent() != null) {
            handleEvent(eventHolder);
        }
    }

    /**
     * 处理事件数据
     */
    private void handleEvent(UBTEventHolder eventHolder) {
        ApiResult apiResult = eventHolder.getEvent();
        //配置判断，是否上传全部数据
        if (DRUBT.getUbtConfig() == null || DRUBT.getUbtConfig().isUploadAll() || apiResult.getCode() != 0) {
            UBTReqeustEventModel model = buildRequestModel(eventHolder);
            //请求成功则直接上传，失败则持久化
            if (apiResult.isSuccess()) {
                uploadEvent(model);
            } else {
                eventSaver.enqueue(model);
            }
        }
    }

    /**
     * Event数据上传
     */
    private void uploadEvent(final UBTReqeustEventModel model) {
        //clientId或sessionId为空则保存到本地
        if (TextUtils.isEmpty(model.getSessionId()) || TextUtils.isEmpty(model.getClientId())) {
            // The model goes to the database, where UBTUploader's loop picks it up for a later
            // batch post.
            eventSaver.enqueue(model);
            return;
        }
        final List<UBTReqeustEventModel> models = new ArrayList<>();
        models.add(model);
        // Sends a single-item list with the flag false, while UBTUploader's batch posts pass true.
        UBTController.postEventList(models, false, Object.class)
                .subscribe(new UBTSubscriber<Object>() {

                    @Override
                    public void onError(Throwable e) {
                        //上传失败，保存本地
                        eventSaver.enqueue(model);
                    }

                    // Nothing is stored after a successful post; the event exists only on the
                    // server.
                    @Override
                    public void onNext(Object o) {
                    }
                });
    }

    /**
     * 构建上传的Event数据
     */
    private UBTReqeustEventModel buildRequestModel(UBTEventHolder holder) {
        //构建上传Model
        UBTReqeustEventModel model = new UBTReqeustEventModel();

        model.setClientId(getClientId());
        // Empty when there is no valid cached session, which makes uploadEvent store the model
        // instead of posting it.
        model.setSessionId(getSessionId());
        model.setUserId(APPEnvironment.getUserId());
        model.setClientType("Android");
        //location
        UBTReqeustEventModel.LocationModel location = new UBTReqeustEventModel.LocationModel();
        location.setLon(APPEnvironment.getLocationLng());
        location.setLat(APPEnvironment.getLocationLat());
        location.setProvince(APPEnvironment.getProvince());
        location.setCity(APPEnvironment.getCity());
        location.setDistrict(APPEnvironment.getDistrict());
        location.setAddress(APPEnvironment.getAddress());
        model.setLocation(location);

        //client
        UBTReqeustEventModel.ClientModel client = new UBTReqeustEventModel.ClientModel();
        client.setOsType("Android");
        client.setOsVersion(APPEnvironment.getMobileOsVersion());
        client.setAndroidId(APPEnvironment.getDeviceId());
        model.setClient(client);

        //app
        UBTReqeustEventModel.AppModel app = new UBTReqeustEventModel.AppModel();
        app.setName(APPEnvironment.getAppName());
        app.setMarket(APPEnvironment.getAppChannel());
        app.setVersion(APPEnvironment.getAppVersion());
        model.setApp(app);

        //event
        UBTReqeustEventModel.EventModel event = new UBTReqeustEventModel.EventModel();
        event.setEventId(holder.getEvent().getCode());
        event.setEventName(holder.getEvent().getMessage());
        event.setParameters(holder.getEvent().getData());
        // The time is taken when the model is built, in local time with millisecond precision; a
        // new formatter is created on each call.
        String eventTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(System.currentTimeMillis()));
        event.setEventTime(eventTime);

        model.setEvent(event);

        return model;
    }

    /**
     * 获取客户端ID
     */
    private String getClientId() {
        // The id read from preferences is cached in the field; while it stays empty, every call
        // reads preferences again.
        if (TextUtils.isEmpty(clientId)) {
            clientId = UBTSPUtil.getStringValue("local_client_cid");
        }
        return clientId;
    }

    /**
     * 获取SessionId
     *
     * @return 空串为无效
     */
    private String getSessionId() {
        UBTSessionModel session = SessionManager.getInstance().getCachedSession();
        // A missing or timed-out session yields an empty string rather than null.
        return session != null && !session.isTimeout() ? session.getSessionId() : "";
    }
}
