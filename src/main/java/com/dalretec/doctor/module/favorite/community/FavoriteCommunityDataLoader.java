/*
 * Loads the current user's subscribed communities for the current city one page at a time and
 * feeds them to the paging base class. The request runs on an io thread, each returned list is
 * wrapped into a new list model, and the result is delivered on the Android main thread, while
 * release cancels the last request.
 */
package com.dalretec.doctor.module.favorite.community;

import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.module.favorite.community.bean.FavoriteCommunityListModel;
import com.dalretec.doctor.module.favorite.community.bean.FavoriteCommunityModel;
import com.dalretec.doctor.net.controller.UserController;
import com.dalretec.doctor.net.util.SubscribeUtils;
import com.dalretec.doctor.ui.data.base.BaseDataSource;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FavoriteCommunityDataLoader extends BaseDataSource<FavoriteCommunityListModel, FavoriteCommunityModel> {

    private Subscription subscription;

    @Override
    protected void loadData(rx.Observer<FavoriteCommunityListModel> subscriber, boolean refresh) {
        // Only the newest subscription is kept, so release cancels the most recent request only;
        // getPageIndex(refresh) lets the base class choose the first or the next page.
        subscription = UserController
                .getFavoriteCommunityList(UserManager.getInstance().getUserId(), CityManager.getInstance().getCityId(),
                        getPageIndex(refresh), getPageSize())
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<FavoriteCommunityModel>, FavoriteCommunityListModel>() {
                    @Override
                    public FavoriteCommunityListModel call(List<FavoriteCommunityModel> favoriteCommunityModels) {
                        return new FavoriteCommunityListModel().addItems(favoriteCommunityModels);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    @Override
    protected boolean loadCache(rx.Observer<FavoriteCommunityListModel> subscriber) {
        return false;
    }

    @Override
    protected void onDataRefreshed(List<FavoriteCommunityModel> data, int count) {

    }

    @Override
    protected void onDataAppended(List<FavoriteCommunityModel> data, int count) {

    }

    @Override
    public void release() {
        SubscribeUtils.unSubscribe(subscription);
    }
}
