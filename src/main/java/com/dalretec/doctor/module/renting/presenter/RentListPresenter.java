/*
 * Fetches rental list pages from RentController for a fixed city and estate. Each response goes to
 * the observer the base data source supplies. There is no cache, and the refresh and append hooks
 * do nothing.
 */
package com.dalretec.doctor.module.renting.presenter;

import com.dalretec.doctor.module.renting.model.RentItemModelDB;
import com.dalretec.doctor.module.renting.model.RentModel;
import com.dalretec.doctor.net.controller.RentController;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.utils.SubscribeUtils;

import java.util.List;

import rx.Observer;
import rx.Subscription;

/**
 * Paged rental list for one estate in a city; paging comes from the base class.
 */
public class RentListPresenter extends BaseDataSource<RentModel, RentItemModelDB> {

    private Subscription subscription;
    private int cityId, houseId;

    public RentListPresenter(int cityId, int houseId) {
        this.cityId = cityId;
        this.houseId = houseId;
    }

    @Override
    protected boolean loadCache(Observer<RentModel> data) {
        return false;
    }

    @Override
    protected void loadData(Observer<RentModel> data, boolean isRefresh) {
        // The base class works out the page number from the flag, so this class keeps no paging
        // state.
        int pageIndex = getPageIndex(isRefresh);
        subscription = RentController.getRentHousList(houseId, cityId, pageIndex, getPageSize()).subscribe(data);
    }

    @Override
    protected void onDataRefreshed(List<RentItemModelDB> items, int position) {

    }

    @Override
    protected void onDataAppended(List<RentItemModelDB> items, int position) {

    }

    @Override
    public void release() {
        // Cancels only the latest request, because each loadData call replaces subscription.
        SubscribeUtils.unSubscribe(subscription);
    }
}
