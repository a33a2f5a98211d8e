/*
 * Serves a fixed list of houses as a one-page data source. A first load or refresh emits the whole
 * list wrapped in a SecondRealSaleListModel. Any load-more request emits an empty model, so paging
 * stops after the first page. There is no cache and no subscription to release.
 */
package com.dalretec.doctor.module.house.second.sale;

import com.dalretec.doctor.module.house.second.bean.SecondHouseRealSaleModel;
import com.dalretec.doctor.ui.data.base.BaseDataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据源，提供传入的房源列表
 * <p>
 **/

public class LocalRealSaleDataSource extends BaseDataSource<SecondRealSaleListModel, SecondHouseRealSaleModel> {

    private ArrayList<SecondHouseRealSaleModel> houses;

    public LocalRealSaleDataSource(ArrayList<SecondHouseRealSaleModel> houses) {
        this.houses = houses;
    }

    @Override
    protected void loadData(rx.Observer<SecondRealSaleListModel> observable, boolean loadNext) {
        if (loadNext) {
            //加载更多时返回空数据
            observable.onNext(new SecondRealSaleListModel());
        } else {
            SecondRealSaleListModel result = new SecondRealSaleListModel();
            // addAll copies the element references into the model's own list, which findList
            // creates on first use; a null houses list makes addAll throw NullPointerException.
            result.findList().addAll(houses);
            observable.onNext(result);
        }
    }

    @Override
    protected boolean loadCache(rx.Observer<SecondRealSaleListModel> observable) {
        return false;
    }

    @Override
    protected void onDataRefreshed(List<SecondHouseRealSaleModel> list, int totalCount) {

    }

    @Override
    protected void onDataAppended(List<SecondHouseRealSaleModel> list, int totalCount) {

    }

    @Override
    public void release() {
    }
}
