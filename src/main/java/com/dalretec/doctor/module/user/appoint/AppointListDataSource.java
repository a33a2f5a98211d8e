package com.dalretec.doctor.module.user.appoint;

import com.dalretec.doctor.net.controller.NewHouseController;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.utils.SubscribeUtils;

import java.util.List;

import rx.functions.m;
import rx.h;

/**
 * Loads appointments in pages of 20 and keeps the last subscription so cancelRequest can stop it.
 */
public class AppointListDataSource extends BaseDataSource<AppointListModel, AppointItemModel> {

    private h subscription;

    @Override
    protected void requestData(rx.c<AppointListModel> callback, boolean refresh) {
        // Each response passes through handleData() before reaching the callback.
        subscription = NewHouseController.getAppointList(20, getPageIndex(refresh)).f(new m<AppointListModel, AppointListModel>() {
            @Override
            public AppointListModel a(AppointListModel appointListModel) {
                return appointListModel.handleData();
            }
        }).a(callback);
    }

    @Override
    protected boolean canLoadMore(rx.c<AppointListModel> callback) {
        return false;
    }

    @Override
    protected void onItemsLoaded(List<AppointItemModel> list, int index) {

    }

    @Override
    protected void onItemsChanged(List<AppointItemModel> list, int index) {

    }

    @Override
    public void cancelRequest() {
        // Null until the first request, so cancelling before any load does nothing.
        if (subscription != null)
            SubscribeUtils.unSubscribe(subscription);
    }
}
