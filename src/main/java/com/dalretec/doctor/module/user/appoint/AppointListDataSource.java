/*
 * Fetches appointment pages from the network for the paging list. Each load asks
 * NewHouseController for 20 items at the page index that BaseDataSource picks for a refresh or a
 * next page, runs handleData on the response and feeds the result to the callback. No cache is
 * used, and release cancels the latest request.
 */
package com.dalretec.doctor.module.user.appoint;

import com.dalretec.doctor.net.controller.NewHouseController;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.utils.SubscribeUtils;

import java.util.List;

import rx.functions.Func1;
import rx.Subscription;

public class AppointListDataSource extends BaseDataSource<AppointListModel, AppointItemModel> {

    /**
     * Holds only the latest request, because each load overwrites it.
     */
    private Subscription subscription;

    @Override
    protected void loadData(rx.Observer<AppointListModel> callback, boolean refresh) {
        subscription = NewHouseController.getAppointList(20, getPageIndex(refresh)).map(new Func1<AppointListModel, AppointListModel>() {
            @Override
            public AppointListModel call(AppointListModel appointListModel) {
                // The callback receives whatever handleData returns, not the raw response.
                return appointListModel.handleData();
            }
        }).subscribe(callback);
    }

    @Override
    protected boolean loadCache(rx.Observer<AppointListModel> callback) {
        // Returns false without touching the callback.
        return false;
    }

    @Override
    protected void onDataRefreshed(List<AppointItemModel> list, int index) {

    }

    @Override
    protected void onDataAppended(List<AppointItemModel> list, int index) {

    }

    @Override
    public void release() {
        // Only the most recent subscription is cancelled.
        if (subscription != null)
            SubscribeUtils.unSubscribe(subscription);
    }
}
