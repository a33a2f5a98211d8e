/*
 * Hands one client id to any number of waiting callbacks. It reads the id cached under
 * "local_client_cid" through UBTSPUtil when present; otherwise it asks the server once and caches
 * the reply. Callbacks wait in a list, and the fetching flag makes calls that arrive during a
 * request join that list instead of starting a second request. dispatchClientId delivers each
 * result in queue order, and the queue is emptied after a cache hit or when the request completes.
 */
package com.dalretec.doctor.ubt.manager;

import android.text.TextUtils;

import com.dalretec.doctor.net.util.SubscribeUtils;
import com.dalretec.doctor.ubt.subscriber.UBTSubscriber;
import com.dalretec.doctor.ubt.model.UBTClientIdModel;
import com.dalretec.doctor.ubt.net.UBTController;
import com.dalretec.doctor.ubt.util.UBTSPUtil;
import com.dalretec.doctor.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

/**
 * Client ID 管理类
 */
public class ClientIdManager {

    /**
     * Callbacks waiting for the next id, in arrival order; null callbacks are never added. The
     * list is emptied after a cache hit and on completion, but not on error.
     */
    private List<ResultCallback<String>> callbacks = new ArrayList<>();

    private Subscription subscription;

    /**
     * True from the start of a lookup until a cache hit is dispatched, or the request completes or
     * fails.
     */
    private boolean fetching;   // 是否正在获取 clientId

    private ClientIdManager() {
    }

    /**
     * The instance is built when this holder class is first loaded, on the first getInstance call,
     * and class initialization makes that happen once.
     */
    private static class ClientIdHolder { // 静态内部类（单例模式）
        public static final ClientIdManager INSTANCE = new ClientIdManager();
    }

    public static ClientIdManager getInstance() {
        return ClientIdHolder.INSTANCE;
    }

    /**
     * 获取当前的clientId
     */
    public void requestClientId(ResultCallback<String> callback) {
        requestClientId(false, callback);
    }

    /**
     * refresh reaches the request only when no id is cached; with a cached id it has no effect. A
     * call made while a fetch is running only queues its callback, and its refresh value is
     * ignored.
     */
    public void requestClientId(boolean refresh, ResultCallback<String> callback) {
        if (callback != null) {
            callbacks.add(callback);
        }
        if (!fetching) { // 同一时间只能有一个请求操作执行
            fetching = true;
            String localCid = UBTSPUtil.getStringValue("local_client_cid");
            LogUtils.d("UBT---开始获取clienId");
            // 缓存中存在ClientId，则直接使用
            if (!TextUtils.isEmpty(localCid)) {
                LogUtils.d("UBT---使用缓存的clienId：" + localCid);
                dispatchClientId(localCid);
                clearCallbacks();
                // The flag is reset only after dispatch, so a callback that calls back into this
                // method during dispatch is queued, served by the same loop and then cleared.
                fetching = false;
            } else {    // 不存在则调用接口重新获取
                // The subscription is kept so cancel can unsubscribe it. On success, onNext
                // dispatches while fetching is still true, and the queue is cleared afterwards by
                // onCompleted through cancel.
                subscription = UBTController.getClientId(refresh, UBTClientIdModel.class).subscribe(new UBTSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        onClientId((UBTClientIdModel) o);
                    }

                    public void onClientId(UBTClientIdModel model) {
                        LogUtils.d("UBT---getClientId success:" + model);
                        // Storing the id before dispatch means any later call takes the cached
                        // branch and skips the network.
                        UBTSPUtil.putStringValue("local_client_cid", model.getClientId());
                        dispatchClientId(model.getClientId());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogUtils.d("UBT---getClientId exception:" + e);
                        // Queued callbacks stay and are served by the next fetch.
                        fetching = false;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The flag is cleared on completion and on error, so a later call
                        // can start a new fetch.
                        fetching = false;
                        cancel();
                    }
                });
            }
        }
    }

    /**
     * Reads size again on every pass, so callbacks appended during the loop are also called; with
     * an empty queue nothing happens.
     */
    public void dispatchClientId(String clientId) {
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onResult(clientId);
        }
    }

    /**
     * Clears the queue, so pending callbacks get no result, then unsubscribes the stored
     * subscription; onCompleted also ends the network path through here.
     */
    public void cancel() {
        clearCallbacks();
        SubscribeUtils.unSubscribe(subscription);
    }

    private void clearCallbacks() {
        callbacks.clear();
    }

}
