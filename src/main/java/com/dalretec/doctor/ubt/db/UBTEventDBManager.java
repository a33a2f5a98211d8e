/*
 * Singleton store for UBT request events in greenDAO. save serializes each event to JSON in
 * eventAttr, and queryEvents reads the newest rows by id and parses each one back into its
 * eventModel. Rows are removed as a batch or by key. Every method goes through eventDao, which is
 * null when storage was unavailable at construction, so an instance obtained while storage is
 * missing has no usable dao until getInstance rebuilds it.
 */
package com.dalretec.doctor.ubt.db;

import com.google.gson.Gson;
import com.greendaodemo.greendao.ubt.gen.UBTDaoSession;
import com.greendaodemo.greendao.ubt.gen.UBTEventDBModelDao;
import com.dalretec.doctor.ubt.model.UBTReqeustEventModel;

import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class UBTEventDBManager {

    private static UBTEventDBManager instance = null;
    private static final ReentrantLock lock = new ReentrantLock();

    private UBTEventDBModelDao eventDao;

    /**
     * When storage is unavailable eventDao stays null, and getInstance builds a new instance on
     * its next call.
     */
    private UBTEventDBManager() {
        UBTDaoSession daoSession = UBTDBHelper.getDaoSession();
        if (daoSession != null) {
            eventDao = daoSession.getUBTEventDBModelDao();
        }
    }

    /**
     * The lock stops racing callers from building two instances; one without a dao is rebuilt.
     */
    public static UBTEventDBManager getInstance() {

        try {
            lock.lock();
            if (instance == null || instance.eventDao == null) {
                instance = new UBTEventDBManager();
            }
        } finally {
            lock.unlock();
        }
        return instance;
    }

    public void save(UBTReqeustEventModel bean) {
        UBTEventDBModel dbModel = new UBTEventDBModel();
        // Builds a new Gson on each call and writes the bean's fields as JSON.
        dbModel.setEventAttr(new Gson().toJson(bean));
        eventDao.insert(dbModel);
    }

    public List<UBTEventDBModel> queryEvents(int pageSize) {
        // Newest first: rows are ordered by id descending and capped at pageSize, so pageSize 50
        // over ids 1 to 120 returns 120 down to 71.
        List<UBTEventDBModel> eventModels = eventDao.queryBuilder().orderDesc(UBTEventDBModelDao.Properties.Id).limit(pageSize).list();
        UBTEventDBModel dbModel = null;
        for (int i = 0; i < eventModels.size(); i++) {
            dbModel = eventModels.get(i);
            try {
                // A row whose JSON fails to parse keeps a null eventModel and stays in the
                // returned list.
                dbModel.setEventModel(new Gson().fromJson(dbModel.getEventAttr(), UBTReqeustEventModel.class));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return eventModels;
    }

    public void saveAll(List<UBTEventDBModel> events) {
        // Deletes the given rows in one transaction.
        eventDao.deleteInTx(events);
    }

    public void deleteById(long id) {
        eventDao.deleteByKey(Long.valueOf(id));
    }
}
