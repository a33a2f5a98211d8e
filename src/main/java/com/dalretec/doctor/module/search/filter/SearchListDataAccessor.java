/*
 * Loads pages of search results through SearchController and decides nearby mode from the first
 * page. When page 1 has a header and a non-empty nearHouse list, nearMode and nearLocation are
 * kept. Later pages of the same search are then requested with that location attached, and any new
 * page 1 resets to normal mode.
 */
package com.dalretec.doctor.module.search.filter;

import com.dalretec.doctor.module.search.model.SearchParamModel;
import com.dalretec.doctor.module.search.model.SearchResultListModel;
import com.dalretec.doctor.net.controller.SearchController;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.SubscribeUtils;

import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.Observer;

public class SearchListDataAccessor extends BaseDataSource<SearchResultListModel, DRModel> {
    public static final int LIST_TYPE_HEADER = 0;
    public static final int LIST_TYPE_NORMAL = 1;
    public static final int LIST_TYPE_NEAR_HOUSE_TITLE = 2;

    private SearchParamModel searchParam;
    private int nearMode = 0;
    private Map nearLocation;

    private Subscription subscription;

    public SearchListDataAccessor(SearchParamModel searchParam) {
        this.searchParam = searchParam;
    }

    @Override
    protected boolean loadCache(Observer<SearchResultListModel> subscriber) {
        return false;
    }

    @Override
    protected void loadData(Observer<SearchResultListModel> subscriber, boolean isLoadMore) {
        // With no parameters nothing is requested and the subscriber is never called.
        if (searchParam == null) {
            LogUtils.w("SearchListDataAccessor searchParam == null");
            return;
        }
        // A page index of 1 means a fresh search, so the nearby state from the previous search is
        // cleared before the request.
        int loadPageIndex = getPageIndex(isLoadMore);
        //重置模型
        if (loadPageIndex == 1) {
            nearMode = 0;
        }

        if (nearMode == 1) {
            searchParam.nearLocation = nearLocation;
        } else {
            searchParam.nearLocation = null;
        }

        // Only the latest request is kept, so release cancels that one.
        subscription = SearchController.getSearchResultList(searchParam, nearMode, loadPageIndex, getPageSize())
                .map(result -> { return convertResult(loadPageIndex, isLoadMore, result); })
                .subscribe(subscriber);
    }

    /**
     * Nearby state changes only on page 1 with a non-null header. Without a header, nearMode stays
     * at the 0 set in loadData, so load-more pages go without a location.
     */
    SearchResultListModel convertResult(int loadPageIndex, boolean isLoadMore, SearchResultListModel result) {

        if (result.header != null) {
            if (loadPageIndex == 1) {//初次首页
                if (result.nearHouse != null && result.nearHouse.size() > 0) {//有附近的楼盘
                    nearMode = 1;
                    nearLocation = result.nearLocation;
                } else {
                    nearMode = 0;
                }
            }
        }

        // Builds the display rows in place on the result, passing on whether this page is
        // appended.
        result.convertToUIItemList(isLoadMore);
        return result;
    }

    @Override
    protected void onDataRefreshed(List<DRModel> list, int size) {

    }

    @Override
    protected void onDataAppended(List<DRModel> list, int page) {

    }

    @Override
    public void release() {
        SubscribeUtils.unSubscribe(subscription);
    }

    public void setSearchParam(SearchParamModel searchParam) {
        this.searchParam = searchParam;
    }
}
