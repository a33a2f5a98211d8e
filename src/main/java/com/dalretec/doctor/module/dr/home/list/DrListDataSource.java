/*
 * Pages articles for one id from DrController, adding the current city id and user id. It keeps
 * the last processed page model in listModel, which DrListFragment reads after each refresh. It
 * keeps no cache. release cancels the last request.
 */
package com.dalretec.doctor.module.dr.home.list;

import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.module.dr.bean.DrArticleModel;
import com.dalretec.doctor.module.dr.home.list.bean.DrListModel;
import com.dalretec.doctor.net.controller.DrController;
import com.dalretec.doctor.net.util.SubscribeUtils;
import com.dalretec.doctor.ui.data.base.BaseDataSource;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class DrListDataSource extends BaseDataSource<DrListModel, DrArticleModel> {

    private Subscription subscription;
    /**
     * Set from handleData on each response and left unchanged by failed requests; it stays null
     * until the first response.
     */
    public    DrListModel listModel;

    /**
     * Passed through as the first request parameter; DrListFragment supplies its topicId here.
     */
    private int doctorId;

    public DrListDataSource(int doctorId) {
        this.doctorId = doctorId;
    }

    @Override
    protected void loadData(final rx.Observer<DrListModel> callback, final boolean refresh) {
        // The request runs on the io scheduler; results, handleData included, arrive on the main
        // thread.
        this.subscription = DrController
                .getDrList(this.doctorId, CityManager.getInstance().getCityId(), UserManager.getInstance().getUserId2(),
                        getPageIndex(refresh),
                        getPageSize(), DrListModel.class)
                .subscribeOn(Schedulers.io())
                .map(new Func1<DrListModel, DrListModel>() {
                    @Override
                    public DrListModel call(final DrListModel param) {
                        // The refresh flag is passed through to handleData, so the page model
                        // knows whether it starts a new list or extends one.
                        DrListDataSource.this.listModel = param.handleData(refresh);
                        return DrListDataSource.this.listModel;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    protected boolean loadCache(final rx.Observer<DrListModel> callback) {
        // There is no cache, so every load goes to the network.
        return false;
    }

    @Override
    protected void onDataRefreshed(final List<DrArticleModel> items, final int pageIndex) {

    }

    @Override
    protected void onDataAppended(final List<DrArticleModel> items, final int pageIndex) {

    }

    @Override
    public void release() {
        // Only the most recent request is kept, so earlier requests are not cancelled here.
        SubscribeUtils.unSubscribe(this.subscription);
    }
}
