/*
 * Loads pages of comments for one house in one city. loadData asks EstateController for a page on
 * the io scheduler, turns the returned list into a HouseCommentListModel through handleData, and
 * hands the result to the observer that BaseDataSource supplies. Every request reads the cityId,
 * houseId and page fields, which are set in the constructor or through setFilterType.
 */
package com.dalretec.doctor.module.house.comment;

import com.dalretec.doctor.module.house.comment.list.HouseCommentListModel;
import com.dalretec.doctor.net.controller.EstateController;
import com.dalretec.doctor.ui.data.base.BaseDataSource;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HouseCommentListLoader extends BaseDataSource<HouseCommentListModel, HouseCommentModel> {
    private int cityId;
    private int houseId;
    private int page;

    public HouseCommentListLoader(int cityId, int houseId) {
        this.cityId = cityId;
        this.houseId = houseId;
    }

    /**
     * Stores the value that is sent as the third request argument. It takes effect on the next
     * loadData call, not on a request that is already running.
     */
    public void setFilterType(int page) {
        this.page = page;
    }

    @Override protected void loadData(Observer<HouseCommentListModel> callback, boolean first) {
        // getPageIndex(first) and getPageSize() come from the base class and choose which slice of
        // the comment list is requested.
        EstateController.getHouseCommentList(cityId, houseId, page,
                getPageIndex(first), getPageSize()).subscribeOn(Schedulers.io())
                .map(new Func1<List<HouseCommentModel>, HouseCommentListModel>() {
                    @Override
                    public HouseCommentListModel call(List<HouseCommentModel> models) {
                       // Runs once per emitted list. The raw server list is turned into the model
                       // type that the observer expects.
                       return new HouseCommentListModel().handleData(models);
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }

    /**
     * Returns false without touching the observer, so no cached result is offered before the
     * network load.
     */
    @Override protected boolean loadCache(Observer<HouseCommentListModel> c) {
        return false;
    }

    @Override protected void onDataAppended(List<HouseCommentModel> list, int i) {

    }

    @Override protected void onDataRefreshed(List<HouseCommentModel> list, int i) {

    }

    @Override public void release() {

    }
}
