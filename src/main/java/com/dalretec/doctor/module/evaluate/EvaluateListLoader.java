package com.dalretec.doctor.module.evaluate;

import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.net.controller.EstateController;
import com.dalretec.doctor.net.util.SubscribeUtils;
import com.dalretec.doctor.ui.data.base.BaseDataSource;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.m;
import rx.schedulers.Schedulers;

public class EvaluateListLoader extends BaseDataSource<EvaluateListModel, EvaluateItemModel> {

    /**
     * 下一页
     */
    private int nextPage;

    private rx.h subscription;

    @Override
    protected boolean hasMoreData(rx.c<EvaluateListModel> observer) {
        return false;
    }

    @Override
    protected void onItemAdded(List<EvaluateItemModel> data, int position) {

    }

    @Override
    protected void onItemRemoved(List<EvaluateItemModel> data, int position) {

    }

    @Override
    public void release() {
        if (subscription != null) {
            SubscribeUtils.unSubscribe(subscription);
        }
    }

    @Override
    protected void loadData(rx.c<EvaluateListModel> observer, boolean requestNewData) {
        int userId = UserManager.getInstance().getCustomerId();
        int customerId = UserManager.getInstance().getUserId2();
        subscription = EstateController.getEvaluateListData(customerId, userId, getPage(requestNewData), getPageSize(), EvaluateListModel.class)
                .b(Schedulers.io())
                .f(new m<EvaluateListModel, EvaluateListModel>() {
                    @Override
                    public EvaluateListModel a(EvaluateListModel o) {
                        EvaluateListModel result;
                        if (o == null) {
                            result = new EvaluateListModel();
                        } else {
                            nextPage = o.getNext();
                            result = o.handleData();
                        }
                        return result;
                    }
                })
                .a(AndroidSchedulers.mainThread())
                .a(observer);

    }


}
