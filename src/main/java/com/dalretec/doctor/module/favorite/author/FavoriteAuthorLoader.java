/*
 * Fetches pages of the current user's followed authors for FavoriteAuthorFragment, with no cache
 * step and empty refresh and append hooks. loadData requests the page index the base class picks
 * for a refresh or an append, and runs the call on the io scheduler. It wraps the list in a
 * FavoriteAuthorListModel and delivers it on the main thread. release cancels the stored
 * subscription.
 */
package com.dalretec.doctor.module.favorite.author;

import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.favorite.author.bean.FavoriteAuthorListModel;
import com.dalretec.doctor.module.favorite.author.bean.FavoriteAuthorModel;
import com.dalretec.doctor.net.controller.UserController;
import com.dalretec.doctor.net.util.SubscribeUtils;
import com.dalretec.doctor.ui.data.base.BaseDataSource;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 收藏作者列表Loader
 */

public class FavoriteAuthorLoader extends BaseDataSource<FavoriteAuthorListModel, FavoriteAuthorModel> {

    private Subscription subscription;

    @Override
    protected boolean loadCache(rx.Observer<FavoriteAuthorListModel> subscriber) {
        // Returns false without emitting anything to the subscriber.
        return false;
    }

    @Override
    protected void loadData(rx.Observer<FavoriteAuthorListModel> subscriber, boolean pullToRefresh) {
        // Each call replaces subscription, so release reaches only the latest request.
        subscription = UserController.getFavoriteAuthorList(UserManager.getInstance().getUserId2(), getPageIndex(pullToRefresh), getPageSize())
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<FavoriteAuthorModel>, FavoriteAuthorListModel>() {
                    @Override
                    public FavoriteAuthorListModel call(List<FavoriteAuthorModel> list) {
                        // Null becomes an empty list so a model is always built, with zero items
                        // for an empty page.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        return new FavoriteAuthorListModel().addItems(list);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected void onDataRefreshed(List<FavoriteAuthorModel> authorModelList, int salt) {

    }

    @Override
    protected void onDataAppended(List<FavoriteAuthorModel> list, int salt) {

    }

    @Override
    public void release() {
        SubscribeUtils.unSubscribe(subscription);
    }
}
