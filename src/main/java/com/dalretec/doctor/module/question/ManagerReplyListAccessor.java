/*
 * Loads pages of manager replies from one of two endpoints, chosen by query.type: type 1 asks by
 * district and sort order, type 2 by plate. Paging follows a cursor. nextIndex starts at -1, is
 * sent with each request and is replaced by the response's end value, so the next call continues
 * from there. On the first page, the response's name and total are posted on EventBus as a
 * ReplyTotalEvent. The request in flight is kept so release can unsubscribe it.
 */
package com.dalretec.doctor.module.question;

import com.dalretec.doctor.event.ReplyTotalEvent;
import com.dalretec.doctor.module.house.second.bean.SecondHouseManagerReplyModel;
import com.dalretec.doctor.net.controller.QuestionController;
import com.dalretec.doctor.net.util.SubscribeUtils;
import com.dalretec.doctor.ui.data.base.BaseDataSource;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observer;
import rx.Subscription;

public class ManagerReplyListAccessor extends BaseDataSource<ManagerReplyListModel, SecondHouseManagerReplyModel.ReplyModel> {

    public QuestionParams query;
    private Subscription subscription;
    /**
     * -1 marks the first page, and isFirstPage tests exactly this value.
     */
    private int nextIndex = -1;

    public ManagerReplyListAccessor(QuestionParams query) {
        this.query = query;
    }

    @Override
    protected boolean loadCache(Observer<ManagerReplyListModel> observable) {
        return false;
    }

    @Override
    protected void loadData(Observer<ManagerReplyListModel> data, final boolean isLoadMore) {
        // A refresh restarts from the first page here, so the next response posts the total
        // again.
        if (!isLoadMore) nextIndex = -1;
        // Any other type starts no request and leaves subscription unchanged.
        if (query.type == 1) {
            //请求小区数据
            subscription = QuestionController.getHouseList(query.districtId, query.sortType,
                    nextIndex, query.pageSize)
                    .map(model -> {
                        // This check must run before nextIndex is overwritten two lines below;
                        // swapping them would stop the total from being posted.
                        if (isFirstPage()) {//首页时下发总数
                            EventBus.getDefault().post(new ReplyTotalEvent(model.name, model.total));
                        }
                        nextIndex = model.end;
                        return model.handleData();
                    })
                    .subscribe(data);
        } else if (query.type == 2) {
            //请求板块数据
            subscription = QuestionController.getPlateList(query.plateId, nextIndex, query.pageSize)
                    .map(model -> {
                        if (isFirstPage()) {//首页时下发总数
                            EventBus.getDefault().post(new ReplyTotalEvent(model.name, model.total));
                        }
                        nextIndex = model.end;
                        return model.handleData();
                    })
                    .subscribe(data);
        }
    }

    /**
     * True until a response has stored its end value, or again after a refresh resets the cursor.
     */
    public boolean isFirstPage() {
        return nextIndex == -1;
    }

    @Override
    protected void onDataRefreshed(List<SecondHouseManagerReplyModel.ReplyModel> items, int position) {

    }

    @Override
    protected void onDataAppended(List<SecondHouseManagerReplyModel.ReplyModel> items, int position) {

    }

    @Override
    public void release() {
        // Only the latest request is held, because each loadData call replaces subscription.
        if (subscription != null)
            SubscribeUtils.unSubscribe(subscription);
    }
}
