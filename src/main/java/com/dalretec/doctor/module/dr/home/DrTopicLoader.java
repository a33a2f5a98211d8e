/*
 * Fetches the topic list and hands the result or error to the given callback.
 */
package com.dalretec.doctor.module.dr.home;

import com.dalretec.doctor.module.dr.home.list.bean.DrTopicListModel;
import com.dalretec.doctor.net.controller.DrController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

import rx.android.schedulers.AndroidSchedulers;

public class DrTopicLoader {
    public DrTopicLoader() {
    }

    public void loadTopics(final DataCallback2<DrTopicListModel> callback) {
        DrController.getTopicList(DrTopicListModel.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
