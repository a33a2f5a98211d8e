/*
 * Fetches the hot search tags for one overseas city and hands them to the callback on the Android
 * main thread; the city is fixed when the loader is built.
 */
package com.dalretec.doctor.module.overseas;

import com.dalretec.doctor.module.overseas.model.SearchHotItemsOverseasModel;
import com.dalretec.doctor.net.controller.SearchController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

import rx.android.schedulers.AndroidSchedulers;

public class SearchHotTagsLoader {
    private int cityId;

    public SearchHotTagsLoader(int cityId) {
        this.cityId = cityId;
    }

    public void loadHotTags(final DataCallback2<SearchHotItemsOverseasModel> callback) {
        SearchController.getHotSearchOverseasTags(cityId, SearchHotItemsOverseasModel.class).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
    }
}
