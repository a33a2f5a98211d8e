/*
 * Pages evaluation list data from the server for the base data source. loadData builds a request
 * for the current user, runs it on the IO scheduler, normalizes the response and delivers it to
 * the given observer on the main thread; the base class picks the page index and size. No cached
 * data is used.
 */
package com.dalretec.doctor.module.evaluate;

import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.net.controller.EstateController;
import com.dalretec.doctor.net.util.SubscribeUtils;
import com.dalretec.doctor.ui.data.base.BaseDataSource;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EvaluateListLoader extends BaseDataSource<EvaluateListModel, EvaluateItemModel> {

    /**
     * 下一页
     */
    private int nextPage;

    private rx.Subscription subscription;

    @Override
    protected boolean loadCache(rx.Observer<EvaluateListModel> observer) {
        // No cached data is offered to the observer.
        return false;
    }

    @Override
    protected void onDataRefreshed(List<EvaluateItemModel> data, int position) {

    }

    @Override
    protected void onDataAppended(List<EvaluateItemModel> data, int position) {

    }

    @Override
    public void release() {
        // Only the subscription from the latest loadData call is held, so only that request is
        // cancelled.
        if (subscription != null) {
            SubscribeUtils.unSubscribe(subscription);
        }
    }

    @Override
    protected void loadData(rx.Observer<EvaluateListModel> observer, boolean requestNewData) {
        int userId = UserManager.getInstance().getCustomerId();
        int customerId = UserManager.getInstance().getUserId2();
        subscription = EstateController.getEvaluateListData(customerId, userId, getPageIndex(requestNewData), getPageSize(), EvaluateListModel.class)
                .subscribeOn(Schedulers.io())
                .map(new Func1<EvaluateListModel, EvaluateListModel>() {
                    @Override
                    public EvaluateListModel call(EvaluateListModel o) {
                        EvaluateListModel result;
                        // A null response becomes an empty model, so the observer gets a value
                        // instead of null. Otherwise the next page number is recorded before
                        // handleData shapes the result.
                        if (o == null) {
                            result = new EvaluateListModel();
                        } else {
                            nextPage = o.getNext();
                            result = o.handleData();
                        }
                        return result;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

    }


}
