/*
 * Stores and queries search records per city and search type through one greenDAO data access
 * object held by a lazily created singleton. The DAO is taken from DBHelper once, at construction.
 * When no session is available it stays null, and every method then does nothing, returns an empty
 * list or returns null. Queries sort newest first by timestamp, and findFirst reuses queryItems
 * with a limit of 1 to get the latest record.
 */
package com.dalretec.doctor.db;

import android.content.Context;

import com.greendaodemo.greendao.gen.DaoSession;
import com.greendaodemo.greendao.gen.SearchDBModelDao;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.module.search.index.model.SearchDBModel;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.greenrobot.greendao.query.QueryBuilder;

public class SearchDBManager {

    private static SearchDBManager instance = null;

    /**
     * Guards only the creation of the instance; the DAO calls made afterwards do not take it.
     */
    private static final ReentrantLock lock = new ReentrantLock();

    private SearchDBModelDao dao;

    /**
     * Because the instance is created once, a null DAO here, such as when storage is not writable
     * on first use, stays null for the life of the process.
     */
    private SearchDBManager(Context context) {
        DaoSession session = DBHelper.getDaoSession();

        if(session != null){
            dao = session.getSearchDBModelDao();
        }
    }


    public static SearchDBManager getInstance() {

        try {
            lock.lock();
            if (instance == null) {
                instance = new SearchDBManager(DocRabApp.getInstance());
            }
        } finally {
            lock.unlock();
        }
        return instance;
    }

    public void insertItem(SearchDBModel insertItem) {
        if(dao != null){
            // A record whose key matches an existing row replaces that row instead of adding a
            // second one.
            dao.insertOrReplace(insertItem);
        }
    }

    public List<SearchDBModel> queryItems(int cityId, int searchType, int limit) {

        if(dao == null){
            return new ArrayList<>();
        }

        QueryBuilder<SearchDBModel> queryBuilder = dao.queryBuilder();

        // Example: cityId 5, type 2 and limit 10 return at most ten rows for that city and type,
        // newest timestamp first.
        queryBuilder.where(SearchDBModelDao.Properties.CityId.eq(cityId),
                SearchDBModelDao.Properties.Type.eq(searchType)
                ).orderDesc(SearchDBModelDao.Properties.Timestamp)
                .limit(limit);

        return queryBuilder.list();
    }

    public void deleteItems(int cityId, int searchType) {
        if(dao != null){

            QueryBuilder<SearchDBModel> queryBuilder = dao.queryBuilder();

            // Deletes directly in the database; entity objects that were already loaded stay in
            // the session's cache.
            queryBuilder.where(SearchDBModelDao.Properties.CityId.eq(cityId),
                    SearchDBModelDao.Properties.Type.eq(searchType)
            ).buildDelete().executeDeleteWithoutDetachingEntities();

        }
    }

    public void deleteItemsByKey(int searchType) {
        if(dao != null){

            QueryBuilder<SearchDBModel> queryBuilder = dao.queryBuilder();

            // Ignores the city, so rows of this type are removed for every city.
            queryBuilder.where(SearchDBModelDao.Properties.Type.eq(searchType)
            ).buildDelete().executeDeleteWithoutDetachingEntities();

        }
    }

    public void deleteItem(int cityId, int searchType, long keyUpdateTime) {
        if(dao != null){

            QueryBuilder<SearchDBModel> queryBuilder = dao.queryBuilder();

            queryBuilder.where(SearchDBModelDao.Properties.CityId.eq(cityId),
                    SearchDBModelDao.Properties.Type.eq(searchType),
                    SearchDBModelDao.Properties.Timestamp.lt(keyUpdateTime)
            ).buildDelete().executeDeleteWithoutDetachingEntities();

        }
    }

    public SearchDBModel findFirst(int cityId, int searchType) {
        if(dao != null){
            List<SearchDBModel> models = queryItems(cityId, searchType, 1);
            // Returns null when nothing matches, just as it does when the DAO is missing.
            if(!ArrayUtils.isEmptyList(models)){
                return models.get(0);
            }
        }

        return null;
    }
}
