/*
 * Moves event models off the caller's thread onto a HandlerThread named UBTSaver and writes each
 * one to the event database there. start creates the thread and its Handler, enqueue posts a model
 * as a Message, and handleMessage persists it in arrival order. stop clears pending messages and
 * quits the looper.
 */
package com.dalretec.doctor.ubt.service;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.dalretec.doctor.ubt.db.UBTEventDBManager;
import com.dalretec.doctor.ubt.manager.ResultCallback;
import com.dalretec.doctor.ubt.manager.SessionManager;
import com.dalretec.doctor.ubt.model.UBTReqeustEventModel;
import com.dalretec.doctor.ubt.model.UBTSessionModel;
import com.dalretec.doctor.utils.LogUtils;

/**
 * 事件保存至数据库
 */
public class EventSaver {

    /**
     * Created in start; all database writes from this class run on its looper.
     */
    private HandlerThread saverThread;

    private Handler handler;

    /**
     * 持久化存储
     */
    private void persist(UBTReqeustEventModel model) {
        // A model without a session id first asks SessionManager for one; the id is written into
        // the model only when that callback runs.
        if (TextUtils.isEmpty(model.getSessionId())) {
            fillSessionId(model);
        }
        UBTEventDBManager.getInstance().save(model);
        LogUtils.d("UBT---保存成功一条数据，eventId:" + model.getEvent().getEventId());
    }

    /**
     * 通过Session获取机制来刷新sessionId
     */
    private void fillSessionId(final UBTReqeustEventModel event) {
        SessionManager.getInstance().requestSession(true, new ResultCallback<UBTSessionModel>() {
            @Override
            public void onResult(UBTSessionModel result) {
                //从新赋值sessionId
                event.setSessionId(result.getSessionId());
            }
        }, null);
    }

    public void stop() {
        SessionManager.getInstance().cancel();
        // Pending messages are dropped before the looper quits, so events still queued at this
        // point are not saved.
        handler.removeCallbacksAndMessages(null);
        saverThread.quit();
    }

    /**
     * Requires start to have run first, since handler is only created there.
     */
    public void enqueue(UBTReqeustEventModel model) {
        Message msg = Message.obtain();
        msg.obj = model;
        handler.sendMessage(msg);
    }

    public void start() {
        saverThread = new HandlerThread("UBTSaver");
        saverThread.start();

        handler = new Handler(saverThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                UBTReqeustEventModel model = (UBTReqeustEventModel) msg.obj;
                persist(model);
            }
        };
    }

}
