/*
 * Keeps a local table mapping event ids to names, synced from the server. init obtains the DAO
 * once and starts a fetch that sends the current local version; a reply is saved on an io thread,
 * replacing the table only when it is empty or the server version is newer, and the version is
 * stored in SPUtils. After the save, or after the last failed retry, the registered SyncListener
 * is notified once and cleared.
 */
package com.dalretec.doctor.manager.track;

import com.greendaodemo.greendao.gen.DaoSession;
import com.greendaodemo.greendao.gen.EventIdNameModelDao;
import com.dalretec.doctor.db.DBHelper;
import com.dalretec.doctor.net.controller.EventController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.SPUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.WhereCondition;

import rx.Observable;
import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 事件id读写管理
 */

public class EventIdNameManager {

    /**
     * Null until init finds a DaoSession; while it is null every read and write is skipped or
     * returns a default.
     */
    private static EventIdNameModelDao daoField;
    /**
     * Single listener slot; setting a new one replaces the old, and notifying clears it.
     */
    private static EventIdNameManager.SyncListener syncListener;

    public static void init(){
        if (daoField==null) {
            DaoSession daoSession = DBHelper.getDaoSession();
            // Without a database session the fetch is not started either, so a later init call can
            // try again.
            if (daoSession==null) {
                return;
            }
            daoField = daoSession.getEventIdNameModelDao();
        }
        new EventFetcher().start();
    }

    private static class EventFetcher {

        private final int MAX_RETRY = 3;
        private int retryCount;

        public void start() {
            // init creates a new fetcher each time, so the counter is 0 here and the fetch runs.
            if (retryCount > 0) {
                retryCount = 0;
            } else {
                retryCount = 0;
                fetch();
            }
        }

        private void fetch() {
            // Counts attempts including this one; with MAX_RETRY 3 there are at most three
            // requests: after failures at counts 1 and 2 it retries, after the third it notifies.
            retryCount++;
            EventController.getEventList(getEventConfigVersion()).subscribe(new DataCallback2<EventIdNameListModel>() {
                @Override
                public void onFailure(String msg, int msgCode) {
                    LogUtils.i("[EventIdNameManager] getDataError msg = " + msg + ", version = " + getEventConfigVersion());
                    // 失败后延时 3 秒重试
                    if (retryCount<MAX_RETRY) {
                        // Retries run on a computation worker 3 seconds later, off the callback
                        // thread.
                        Scheduler.Worker worker = Schedulers.computation().createWorker();
                        worker.schedule(new Action0() {
                            @Override
                            public void call() {
                                fetch();
                            }
                        }, 3, TimeUnit.SECONDS);
                    } else {
                        notifySyncDone();
                    }
                }

                @Override
                public void onSuccess(EventIdNameListModel data) {
                    saveAsync(data);
                }
            });
        }
    }
    static void saveEventMap(EventIdNameListModel data) {
        // Replies failing dataCanUse are ignored here; saveAsync still reports the sync as done.
        if (data==null || !data.dataCanUse()) {
            return;
        }

        if (daoField==null) {
            return;
        }

        int version = getEventConfigVersion();
        // 判断是否更新
        if (daoField.count() > 0 && data.serverEventVersion <= version) {
            return;
        }

        LogUtils.i("[EventIdNameManager] saveEventMap new-version = " + data.serverEventVersion + ", old-version = " + version);
        try {
            // Delete then insert the whole list; the version is written only after every insert
            // succeeds, so a failure leaves the old version key.
            daoField.deleteAll();
            int size = data.list==null ? 0 : data.list.size();
            for (int i = 0; i < size; i++) {
                daoField.insert(data.list.get(i));
            }
            SPUtils.getInstance().putInt("EVENT_ID_NAME_MAP_VERSION", data.serverEventVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.i("[EventIdNameManager] saveEventMap Done. client-version = " + getEventConfigVersion() + ", count = " + daoField.count());
    }

    public static boolean hasData() {
        return getEventConfigVersion() > 0;
    }

    /**
     * Reports 0 when there is no DAO, the table is empty or counting fails; otherwise the stored
     * version key.
     */
    public static int getEventConfigVersion() {
        if (daoField!=null) {
            try {
                if (daoField.count() == 0) {
                    return 0;
                }
            } catch (Exception e) {
                return 0;
            }
            return SPUtils.getInstance().getInt("EVENT_ID_NAME_MAP_VERSION");
        }
        return 0;
    }

    public static String getEventName(int eventId) {
        List<EventIdNameModel> list = null;
        String eventName = null;
        if (daoField!=null) {
            try {
                list = daoField.queryBuilder().where(EventIdNameModelDao.Properties.Id.eq(eventId), new WhereCondition[0]).limit(1).list();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returns "" when the row is missing or the query failed, and null only when no DAO
            // exists.
            eventName = list != null && list.size() > 0 ? list.get(0).getName() : "";
        }
        return eventName;
    }

    private static void saveAsync(final EventIdNameListModel data) {
        // saveEventMap runs on an io thread, then the listener is notified on the main thread.
        Observable.just(data).subscribeOn(Schedulers.io()).map(new Func1<EventIdNameListModel, Boolean>() {
            @Override
            public Boolean call(EventIdNameListModel model) {
                saveEventMap(data);
                return true;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new DataCallback2<Boolean>() {
            @Override
            public void onSuccess(Boolean last) {
                notifySyncDone();
            }

            @Override
            public void onFailure(String msg, int msgCode) {
            }
        });
    }

    public interface SyncListener {
        void onSyncDone();
    }

    private static void notifySyncDone() {
        // Clearing the slot before the call means each listener is notified at most once.
        EventIdNameManager.SyncListener m = syncListener;
        syncListener = null;
        if (m != null) {
            m.onSyncDone();
        }
    }

    public static void setIdNameMapSyncListener(EventIdNameManager.SyncListener listener) {
        syncListener = listener;
    }
}
