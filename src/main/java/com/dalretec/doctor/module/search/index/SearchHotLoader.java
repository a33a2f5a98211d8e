/*
 * Fetches the hot search tags for the city given at construction and hands the result, switched to
 * the Android main thread, to the callback, which is the subscriber itself. No Subscription is
 * returned to the caller.
 */
package com.dalretec.doctor.module.search.index;

import com.dalretec.doctor.module.search.index.model.SearchHotItemsModel;
import com.dalretec.doctor.net.controller.SearchController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Description:加载热门搜索内容
 */
public class SearchHotLoader {

    private int cityId;

    public SearchHotLoader(int cityId){
        this.cityId = cityId;
    }

    public void loadHotItems(DataCallback2<SearchHotItemsModel> callback){
        SearchController.getHotSearchTags(cityId, SearchHotItemsModel.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
