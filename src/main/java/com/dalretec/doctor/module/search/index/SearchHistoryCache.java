/*
 * Keeps the recent search history for one city, per search type, reading it from SearchDBManager
 * on first use and serving later requests from memory. loadHistory fills the cache, and addHistory
 * prepends new records, but only to a type already cached. clearHistory and deleteHistory wipe
 * both the database rows and that type's cache. The in-memory lists are newest first and hold at
 * most 10 items.
 */
package com.dalretec.doctor.module.search.index;

import com.dalretec.doctor.db.SearchDBManager;
import com.dalretec.doctor.module.search.index.model.SearchDBModel;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Scheduler;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Description:历史记录缓存管理
 */
public class SearchHistoryCache {

    private final int cityId;
    /**
     * Keyed by search type; a type has no entry until ensureCache, loadHistory or resetCache
     * creates one.
     */
    private Map<Integer, List<SearchDBModel>> historyCache = new HashMap<>();

    public SearchHistoryCache(int cityId){
        this.cityId = cityId;
    }

    /**
     * 加载历史记录
     * @param type
     * @param resultCallback
     */
    public void loadHistory(final int type, DataCallback2<List<SearchDBModel>> resultCallback){
        // ensureCache guarantees a non-null list, so the size check below can't throw.
        ensureCache(type);

        List<SearchDBModel> cache = historyCache.get(type);
        // An empty cache means not loaded yet; if the database also returns nothing, the empty
        // list stays cached and the next call queries again.
        if (cache.size() == 0) {
            // The query runs on the calling thread, and the callback is invoked synchronously
            // before this method returns.
            List<SearchDBModel> historyItems = SearchDBManager.getInstance().queryItems(cityId, type, 10);
            if (historyItems == null) {
                historyItems = new ArrayList<>();
            }

            historyCache.put(type, historyItems);
            resultCallback.onSuccess(historyItems);

            // trim older records in the background once the limit is reached
            if (historyItems.size() == 10) {
                // Index 9 is the tenth and oldest kept record; its timestamp goes to deleteItem on
                // an io thread while the caller carries on.
                final long timestamp = historyItems.get(9).getTimestamp();

                // The worker is unsubscribed once done, which hands its pooled thread back.
                final Scheduler.Worker worker = Schedulers.io().createWorker();
                worker.schedule(new Action0() {
                    @Override
                    public void call() {
                        SearchDBManager.getInstance().deleteItem(cityId, type, timestamp);
                        worker.unsubscribe();
                    }
                });
            }

            return;
        }

        resultCallback.onSuccess(cache);
    }

    /**
     * 添加记录
     * @param record
     */
    public void addHistory(SearchDBModel record){
        int type = record.getType();
        List<SearchDBModel> items = historyCache.get(type);
        // Records for a type not yet loaded are skipped here; the database copy written by
        // SearchFilterHelper.click is picked up on the first load.
        if (items != null && !items.contains(record)) {
            items.add(0, record);

            // Example: with 10 cached items, adding an 11th at index 0 drops the last one, keeping
            // the list at 10.
            if (items.size() > 10) {
                items.remove(items.size() - 1);
            }
        }
    }

    public void clearHistory(int type){
        SearchDBManager.getInstance().deleteItems(cityId, type);
        resetCache(type);
    }

    /**
     * Unlike clearHistory, this deletes by type alone through deleteItemsByKey, without the city
     * id.
     */
    public void deleteHistory(int type){
        SearchDBManager.getInstance().deleteItemsByKey(type);
        resetCache(type);
    }

    /**
     * Replacing the list with an empty one makes the next loadHistory query the database again.
     */
    private void resetCache(int type){
        historyCache.put(type, new ArrayList<SearchDBModel>());
    }

    private void ensureCache(int type){
        List<SearchDBModel> items = historyCache.get(type);
        if (items == null) {
            items = new ArrayList<>();
            historyCache.put(type, items);
        }
    }
}
