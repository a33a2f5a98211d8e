/*
 * Pages through overseas search results as a BaseDataSource. Each request sends the bucket and
 * startNo cursor saved from the previous response, and each response overwrites that cursor before
 * it reaches the subscriber. There is no cache and no per-item handling. The last request's
 * subscription is kept so release() can cancel it.
 */
package com.dalretec.doctor.module.overseas;

import com.dalretec.doctor.module.overseas.model.SearchParamModel;
import com.dalretec.doctor.module.overseas.model.SearchResultListModel;
import com.dalretec.doctor.net.controller.SearchController;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.SubscribeUtils;

import java.util.List;

import rx.Observer;
import rx.Subscription;

public class SearchListDataAccessor extends
        BaseDataSource<SearchResultListModel, DRModel> {
    /**
     * startNo and bucket form the paging cursor: reset to 0 on reload, otherwise taken from the
     * latest non-null response.
     */
    private int startNo;
    private int bucket;
    private SearchParamModel searchParam;
    private Subscription subscription;

    public SearchListDataAccessor(SearchParamModel searchParam) {
        this.searchParam = searchParam;
    }

    @Override
    protected void loadData(Observer<SearchResultListModel> subscriber, boolean isReload) {
        // Without parameters nothing is subscribed, so the subscriber receives no events for this
        // load.
        if (searchParam == null) {
            LogUtils.w("SearchListDataAccessor searchParam == null");
            return;
        }
        int intentType = getPageIndex(isReload);
        // A reload starts paging from the beginning
        if (intentType == 1) {
            bucket = 0;
            startNo = 0;
        }
        // For example, a reload sends bucket 0 and startNo 0; if that response carries bucket 2
        // and startNo 20, the next page request sends 2 and 20.
        subscription = SearchController.getSearchOverseasResultList(searchParam, intentType, getPageSize(), bucket, startNo)
                .map(result -> updatePagination(result)).subscribe(subscriber);
    }

    /**
     * A null result leaves the cursor unchanged, so the next page repeats the previous cursor.
     */
    SearchResultListModel updatePagination(SearchResultListModel result) {
        if (result != null) {
            bucket = result.bucket;
            startNo = result.startNo;
        }
        return result;
    }

    @Override
    protected boolean loadCache(Observer<SearchResultListModel> subscriber) {
        return false;
    }

    @Override
    protected void onDataAppended(List<DRModel> items, int intentType) {
    }

    @Override
    protected void onDataRefreshed(List<DRModel> items, int intentType) {
    }

    @Override
    public void release() {
        SubscribeUtils.unSubscribe(subscription);
    }

    /**
     * The new parameters apply from the next loadData; the cursor is only cleared when that load
     * is a reload.
     */
    public void setSearchParam(SearchParamModel searchParam) {
        this.searchParam = searchParam;
    }
}
