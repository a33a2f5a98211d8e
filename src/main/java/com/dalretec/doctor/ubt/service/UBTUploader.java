/*
 * Runs a background loop that reads stored events from the database and posts them to the server
 * in batches. Each round sleeps, reads up to the max upload size, and uploads at once when enough
 * events are waiting, or else counts rounds until the minimum wait time has passed. uploadBatch
 * turns rows into request models, deletes rows without a model and skips ones without a client id.
 * It retries failed posts up to the retry limit and, on success, passes the rows to the database
 * manager's saveAll. shutdown sets the stop flag, which the loop and uploads check, and cancels
 * pending work.
 */
package com.dalretec.doctor.ubt.service;

import android.text.TextUtils;

import com.dalretec.doctor.net.util.SubscribeUtils;
import com.dalretec.doctor.ubt.DRUBT;
import com.dalretec.doctor.ubt.subscriber.UBTSubscriber;
import com.dalretec.doctor.ubt.db.UBTEventDBManager;
import com.dalretec.doctor.ubt.db.UBTEventDBModel;
import com.dalretec.doctor.ubt.manager.ClientIdManager;
import com.dalretec.doctor.ubt.manager.ResultCallback;
import com.dalretec.doctor.ubt.manager.SessionManager;
import com.dalretec.doctor.ubt.model.UBTReqeustEventModel;
import com.dalretec.doctor.ubt.net.UBTController;
import com.dalretec.doctor.utils.ArrayUtils;
import com.dalretec.doctor.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Subscription;

/**
 * UBT Uploader
 */
public class UBTUploader extends Thread {

    /**
     * Atomic because shutdown sets it from another thread while run reads it on this one.
     */
    private final AtomicBoolean stopped = new AtomicBoolean(false);

    private Subscription subscription;

    /**
     * Rounds spent waiting with too few events; reset whenever a batch upload starts.
     */
    private int waitCount = 0;

    /**
     * Consecutive failed posts of the current batch; reset on success or once the limit is passed.
     */
    private int retryCount = 0;

    public void shutdown() {
        stopped.set(true);
        SubscribeUtils.unSubscribe(subscription);
        SessionManager.getInstance().cancel();
        ClientIdManager.getInstance().cancel();
    }

    @Override
    public void run() {
        // shutdown does not interrupt the thread, so the loop exits only at this check, after the
        // current sleep and round finish.
        while (!stopped.get()) {
            try {
                Thread.sleep(UBTUploader.getSleepTime());
                List<UBTEventDBModel> events = UBTEventDBManager.getInstance().queryEvents(UBTUploader.getMaxUploadSize());
                if (ArrayUtils.isEmptyList(events)) {
                    continue;
                }
                //达不到最小上传条件要进行等待
                if (events.size() < UBTUploader.getMinUploadSize()) {
                    // With defaults (min size 10, min time 60000 ms), a run of rounds that each
                    // find 4 events gives 20000 and 40000, both below 60000, so it waits; the
                    // third gives 60000, which is not less, so it re-reads and uploads the small
                    // batch.
                    ++waitCount;

                    //20s一次，进入下次循环继续等待
                    if (20000L * waitCount < UBTUploader.getMinUploadTime()) {
                        continue;
                    }

                    //重新读取准备上传
                    events = UBTEventDBManager.getInstance().queryEvents(UBTUploader.getMaxUploadSize());
                }
                //执行上传操作
                uploadBatch(events);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 批量上传
     */
    private void uploadBatch(final List<UBTEventDBModel> list) {
        if (stopped.get()) {
            return;
        }
        // Clears the wait count so the next small batch waits the full minimum time again.
        waitCount = 0;
        List<UBTReqeustEventModel> events = toRequestModels(list);
        if (ArrayUtils.isEmptyList(events)) {
            return;
        }
        subscription = UBTController.postEventList(events, true, Object.class)
                .subscribe(new UBTSubscriber<Object>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("UBT---上传失败---" + e.getMessage());
                        retryCount++;
                        // With the default limit of 3, a batch is posted once and retried up to
                        // three times; after the fourth failure the count resets and the loop's
                        // later rounds read the database again.
                        if (retryCount <= getMaxRetryCount()) {
                            LogUtils.d("UBT---重试次数：" + retryCount);
                            // The retry converts the same rows again, so client ids set since the
                            // last attempt are picked up.
                            uploadBatch(list);
                        } else {
                            retryCount = 0;
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        retryCount = 0;
                        LogUtils.d("UBT---上传成功，共上传" + list.size() + "条记录");
                        UBTEventDBManager.getInstance().saveAll(list);
                    }
                });
    }

    private List<UBTReqeustEventModel> toRequestModels(List<UBTEventDBModel> list) {
        List<UBTReqeustEventModel> models = new ArrayList<UBTReqeustEventModel>();
        for (int i = 0; i < list.size(); i++) {
            UBTReqeustEventModel model = list.get(i).getEventModel();
            if (model != null) {
                // The id is checked right after the request, so the model is sent only if the
                // callback has set it by then.
                ensureClientId(model);
                //clientId有效才允许上传
                if (!TextUtils.isEmpty(model.getClientId())) {
                    models.add(model);
                }
            } else {
                // A row whose stored model reads back as null is deleted by its id.
                UBTEventDBManager.getInstance().deleteById(list.get(i).getId());
            }
        }
        return models;
    }

    /**
     * 检查并保证上传时clientId有效
     */
    private void ensureClientId(final UBTReqeustEventModel model) {
        if (stopped.get()) {
            return;
        }
        if (TextUtils.isEmpty(model.getClientId())) {
            ClientIdManager.getInstance().requestClientId(true, new ResultCallback<String>() {
                @Override
                public void onResult(String cid) {
                    model.setClientId(cid);
                }
            });
        }
    }

    /**
     * Each getter uses the configured value only when a config exists and the value is positive,
     * else a default: 20000 ms sleep, 100 max size, 10 min size, 60000 ms min time, 3 retries.
     */
    public static long getSleepTime() {
        return DRUBT.getUbtConfig() != null && DRUBT.getUbtConfig().getSleepTime() > 0
                ? DRUBT.getUbtConfig().getSleepTime() : 20000;
    }

    public static int getMaxUploadSize() {
        return DRUBT.getUbtConfig() != null && DRUBT.getUbtConfig().getMaxUploadSize() > 0
                ? DRUBT.getUbtConfig().getMaxUploadSize() : 100;
    }

    public static int getMinUploadSize() {
        return DRUBT.getUbtConfig() != null && DRUBT.getUbtConfig().getMinUploadSize() > 0
                ? DRUBT.getUbtConfig().getMinUploadSize() : 10;
    }

    public static long getMinUploadTime() {
        return DRUBT.getUbtConfig() != null && DRUBT.getUbtConfig().getMinUploadTime() > 0
                ? DRUBT.getUbtConfig().getMinUploadTime() : 60000;
    }

    public static int getMaxRetryCount() {
        return DRUBT.getUbtConfig() != null && DRUBT.getUbtConfig().getMaxRetryCount() > 0
                ? DRUBT.getUbtConfig().getMaxRetryCount() : 3;
    }

}
