/*
 * Fetches one page of a hot-community list for a plate, city and list type, converts the network
 * model into a list of UI rows, and delivers it to the observer on the main thread. Types 2 and 3
 * request the price-rank response and wrap each entry as a price row. Any other type requests the
 * sale-count response and wraps each entry as a sale-count row. The request runs on the io
 * scheduler, the current subscription is kept so release can end it, and no cache is used.
 */
package com.dalretec.doctor.module.house.hotcommunity;

import com.dalretec.doctor.module.house.hotcommunity.bean.HotCommunityListModel;
import com.dalretec.doctor.module.house.hotcommunity.bean.HotCommunityUIModel;
import com.dalretec.doctor.module.house.hotcommunity.bean.PriceRankItemUIModel;
import com.dalretec.doctor.module.house.hotcommunity.bean.SaleCountRankItemUIModel;
import com.dalretec.doctor.net.controller.PlateController;
import com.dalretec.doctor.net.controller.bean.HotCommunityPriceRankListModel;
import com.dalretec.doctor.net.controller.bean.HotCommunitySaleCountListModel;
import com.dalretec.doctor.ui.data.base.BaseDataSource;
import com.dalretec.doctor.utils.SubscribeUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.Observer;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HotCommunityListLoader extends BaseDataSource<HotCommunityListModel, HotCommunityUIModel> {

    /**
     * Holds only the latest request; each loadData call replaces it, so release ends just the most
     * recent one.
     */
    private Subscription subscription;

    private int plateId;
    private int cityId;
    private int listType;

    public HotCommunityListLoader(int plateId, int cityId, int listType) {
        this.plateId = plateId;
        this.cityId = cityId;
        this.listType = listType;
    }

    @Override
    protected void loadData(Observer<HotCommunityListModel> observer, boolean isMore) {
        // Types 2 and 3 share the price-rank path; type 1, and any other value, takes the
        // sale-count path below.
        if(listType == 2 || listType == 3) {
            subscription = loadPriceRank(isMore).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } else {
            // The page index depends on isMore through the base class. getPageSize is the same
            // value the fragment's canLoadMore compares the returned count against.
            subscription = PlateController.getHotCommunityList(plateId, cityId, listType, getPageIndex(isMore),
                    getPageSize(), HotCommunitySaleCountListModel.class)
                    .subscribeOn(Schedulers.io())
                    .map(new Func1<HotCommunitySaleCountListModel, HotCommunityListModel>() {
                        @Override
                        public HotCommunityListModel call(HotCommunitySaleCountListModel model) {
                            HotCommunityListModel result;
                            // A null response or a null datas array maps to null rather than to an
                            // empty model, while an empty array gives a model with no items. Each
                            // entry becomes one row in the same order, so 3 entries give 3 rows.
                            if (model != null && model.datas != null) {
                                result = new HotCommunityListModel();
                                ArrayList<HotCommunityUIModel> temp = new ArrayList<>(model.datas.length);
                                for (int i = 0; i < model.datas.length; i++) {
                                    temp.add(new SaleCountRankItemUIModel(model.datas[i]));
                                }
                                result.addItems(temp);
                            } else {
                                result = null;
                            }
                            return result;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    private Observable<HotCommunityListModel> loadPriceRank(boolean isMore) {
        // Sends the same request as the sale-count path but parses it as the price-rank response
        // type. The caller adds the switch to the main thread.
        return PlateController.getHotCommunityList(plateId, cityId, listType, getPageIndex(isMore),
                getPageSize(), HotCommunityPriceRankListModel.class)
                .subscribeOn(Schedulers.io())
                .map(new Func1<HotCommunityPriceRankListModel, HotCommunityListModel>() {
                    @Override
                    public HotCommunityListModel call(HotCommunityPriceRankListModel model) {
                        HotCommunityListModel result;
                        // Uses the same null handling as the sale-count mapping: a missing
                        // response or missing datas gives null.
                        if (model != null && model.datas != null) {
                            result = new HotCommunityListModel();
                            ArrayList<HotCommunityUIModel> temp = new ArrayList<>(model.datas.length);
                            for (int i = 0; i < model.datas.length; i++) {
                                temp.add(new PriceRankItemUIModel(model.datas[i]));
                            }
                            result.addItems(temp);
                        } else {
                            result = null;
                        }
                        return result;
                    }
                });
    }


    @Override
    protected boolean loadCache(Observer<HotCommunityListModel> observer) {
        // No cache, so every load goes to the network.
        return false;
    }

    /**
     * Left empty, so this loader takes no action of its own when a refresh or an append arrives.
     */
    @Override
    protected void onDataRefreshed(List<HotCommunityUIModel> newDataList, int position) {

    }

    @Override
    protected void onDataAppended(List<HotCommunityUIModel> removedDataList, int position) {

    }

    @Override
    public void release() {
        // Call this when the list goes away. It passes the latest stored subscription to the
        // helper, which ends it.
        SubscribeUtils.unSubscribe(subscription);
    }
}
