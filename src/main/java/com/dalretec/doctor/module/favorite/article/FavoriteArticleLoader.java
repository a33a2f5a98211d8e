/*
 * Fetches pages of the current user's favorited articles for the list fragment, with no cache step
 * and empty refresh and append hooks. loadData asks UserController for the page index the base
 * class picks for a refresh or an append, and runs the request on the io scheduler. It wraps the
 * result in a FavoriteArticleListModel and delivers it to the subscriber on the main thread. The
 * subscription is kept so release can cancel it.
 */
package com.dalretec.doctor.module.favorite.article;

import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.dr.bean.DrArticleModel;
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
 * 收藏文章列表loader
 */

public class FavoriteArticleLoader extends BaseDataSource<FavoriteArticleListModel, DrArticleModel> {

    private Subscription subscription;

    @Override
    protected boolean loadCache(rx.Observer<FavoriteArticleListModel> subscriber) {
        return false;
    }

    @Override
    protected void loadData(rx.Observer<FavoriteArticleListModel> subscriber, boolean pullToRefresh) {
        // Each call overwrites subscription, so release cancels only the most recent request.
        subscription = UserController.getFavoriteArticleList(UserManager.getInstance().getUserId2(), getPageIndex(pullToRefresh), getPageSize())
                .subscribeOn(Schedulers.io())
                .map(new Func1<List<DrArticleModel>, FavoriteArticleListModel>() {
                    @Override
                    public FavoriteArticleListModel call(List<DrArticleModel> list) {
                        // A null page becomes an empty list so addItems does not throw, giving a
                        // model with zero items.
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        return new FavoriteArticleListModel().addItems(list);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    protected void onDataRefreshed(List<DrArticleModel> drArticleModels, int salt) {

    }

    @Override
    protected void onDataAppended(List<DrArticleModel> drArticleModels, int salt) {

    }

    @Override
    public void release() {
        SubscribeUtils.unSubscribe(subscription);
    }
}
