/*
 * Loads pages of favorited houses for the list framework. loadData requests one page for the
 * current user, wraps the returned list in a list model on an IO thread and delivers it to the
 * observer on the main thread. No cached data is ever served, and release cancels the outstanding
 * request.
 */
package com.dalretec.doctor.module.favorite.house;

import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.favorite.house.bean.FavoriteHouseListModel;
import com.dalretec.doctor.module.favorite.house.bean.FavoriteHouseModel;
import com.dalretec.doctor.net.controller.UserController;
import com.dalretec.doctor.net.util.SubscribeUtils;
import com.dalretec.doctor.ui.data.base.BaseDataSource;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FavoriteHouseDataProvider extends BaseDataSource<FavoriteHouseListModel, FavoriteHouseModel> {

    /**
     * Holds only the latest request; each loadData call overwrites it, so release cancels only the
     * most recent one.
     */
    private Subscription subscription;

    /**
     * isFirst goes to getPageIndex, so the base class picks the page number for a first load or a
     * follow-up load; the page size also comes from the base class.
     */
    @Override
    protected void loadData(rx.Observer<FavoriteHouseListModel> s, boolean isFirst) {
        // 扔一个请求出去
        subscription = UserController.getFavoriteEstateList(UserManager.getInstance().getUserId2(), getPageIndex(isFirst), getPageSize())
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<FavoriteHouseModel>, FavoriteHouseListModel>() {
                    @Override
                    public FavoriteHouseListModel call(List<FavoriteHouseModel> list) {
                        // map sits before observeOn, so wrapping runs on the IO thread; an
                        // exception thrown here reaches the observer through onError.
                        return new FavoriteHouseListModel().addItems(list);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }

    /**
     * Always returns false and never touches the observer, so every load goes through loadData.
     */
    @Override
    protected boolean loadCache(rx.Observer<FavoriteHouseListModel> s) {
        // 预留查询是否有数据的方法
        return false;
    }

    @Override
    protected void onDataRefreshed(List<FavoriteHouseModel> list, int index) {
    }

    @Override
    protected void onDataAppended(final List<FavoriteHouseModel> list, final int index) {
    }

    /**
     * Cancels the subscription held from the last loadData call.
     */
    @Override
    public void release() {
        SubscribeUtils.unSubscribe(subscription);
    }
}
