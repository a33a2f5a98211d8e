/*
 * Supplies a session model in one of three ways, depending on the session cached as JSON under
 * "local_session_json". With none cached, a request creates a new session; with a cached one past
 * its expiry time, a refresh is sent with its session id; an unexpired one is returned at once
 * without network. Both network paths write the returned model back to the cache before calling
 * the success callback. Each request sends the client id cached under "local_client_cid". Calls
 * are not queued: each starts its own request and overwrites the stored subscription.
 */
package com.dalretec.doctor.ubt.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalretec.doctor.net.util.SubscribeUtils;
import com.dalretec.doctor.ubt.subscriber.UBTSubscriber;
import com.dalretec.doctor.ubt.model.UBTSessionModel;
import com.dalretec.doctor.ubt.net.UBTController;
import com.dalretec.doctor.ubt.util.UBTSPUtil;
import com.dalretec.doctor.utils.LogUtils;

import rx.Subscription;

/**
 * Session 管理类
 */
public class SessionManager {

    /**
     * Refers only to the latest request; cancel unsubscribes that one, and a new call replaces the
     * reference.
     */
    private Subscription subscription;

    private SessionManager() {
    }

    private static class SessionHolder { // 静态内部类（单例模式）
        public static final SessionManager INSTANCE = new SessionManager();
    }

    public static SessionManager getInstance() {
        return SessionHolder.INSTANCE;
    }

    /**
     * 获取sessionId
     * ① 若缓存中存在则直接使用
     * ② 若缓存中没有则调用接口重新获取
     */
    public void requestSession(boolean refresh, final ResultCallback<UBTSessionModel> successCallback, final ResultCallback<Throwable> errorCallback) {
        final String localCid = UBTSPUtil.getStringValue("local_client_cid");
        final UBTSessionModel sessionModel = getCachedSession();
        if (sessionModel == null) { // 不存在session，调用接口请求新的session
            subscription = UBTController.getSession(localCid, refresh, UBTSessionModel.class).subscribe(new UBTSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleSession((UBTSessionModel) o);
                }

                public void handleSession(UBTSessionModel model) {
                    LogUtils.d("UBT---getSession success:" + model);
                    // The whole model, expireTime included, is stored so the next call can check
                    // isTimeout without a request.
                    UBTSPUtil.putStringValue("local_session_json", new Gson().toJson(model));
                    notifySession(successCallback, model);
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.d("UBT---getSession exception:" + e);
                    notifyError(errorCallback, e);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    // cancel here only unsubscribes; this class has no callback queue to clear.
                    cancel();
                }
            });
        } else if (sessionModel.isTimeout()) { // 存在session，但超时了，调用接口更新session
            subscription = UBTController.refreshSession(localCid, sessionModel.getSessionId(), refresh, UBTSessionModel.class).subscribe(new UBTSubscriber() {
                @Override
                public void onNext(Object o) {
                    handleSession((UBTSessionModel) o);
                }

                public void handleSession(UBTSessionModel model) {
                    LogUtils.d("UBT---refreshSession success:" + model);
                    UBTSPUtil.putStringValue("local_session_json", new Gson().toJson(model));
                    notifySession(successCallback, model);
                }

                @Override
                public void onError(Throwable e) {
                    LogUtils.d("UBT---refreshSession exception:" + e);
                    notifyError(errorCallback, e);
                }

                @Override
                public void onCompleted() {
                    super.onCompleted();
                    cancel();
                }
            });
        } else { // 存在session，但没超时，就不更新session
            notifySession(successCallback, sessionModel);
        }
    }

    /**
     * Returns null when nothing is stored or the stored string is empty; otherwise it parses the
     * JSON written by the network paths.
     */
    public UBTSessionModel getCachedSession() {
        String json = UBTSPUtil.getStringValue("local_session_json");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, UBTSessionModel.class);
        }
        return null;
    }

    private void notifySession(ResultCallback<UBTSessionModel> callback, UBTSessionModel sessionModel) {
        if (callback != null) {
            callback.onResult(sessionModel);
        }
    }

    private void notifyError(ResultCallback<Throwable> callback, Throwable throwable) {
        if (callback != null) {
            callback.onResult(throwable);
        }
    }

    public void cancel() {
        SubscribeUtils.unSubscribe(subscription);
    }

}
