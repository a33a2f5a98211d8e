/*
 * Loads data for one article, whose id is fixed at construction. loadDetail fetches the article
 * itself with the customer and user ids read from UserManager on each call. loadListByLabel
 * fetches the articles under a label and passes the same article id along. Both pass the caller's
 * DataCallback2 straight to subscribe, so results and errors go to that callback.
 */
package com.dalretec.doctor.module.dr.detail;

import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.dr.detail.bean.DrDetailArticleListModel;
import com.dalretec.doctor.module.dr.detail.bean.DrDetailModel;
import com.dalretec.doctor.net.controller.DrController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;

import rx.android.schedulers.AndroidSchedulers;

public class DrDetailLoader {
    /**
     * Set once in the constructor and sent with both requests.
     */
    private final int articleId;

    public DrDetailLoader(final int articleId) {
        this.articleId = articleId;
    }

    public void loadDetail(final DataCallback2<DrDetailModel> callback) {
        DrController
                .getArticleDetail(this.articleId, UserManager.getInstance().getCustomerId(), UserManager.getInstance().getUserId2(), DrDetailModel.class)
                .subscribeOn(AndroidSchedulers
                        .mainThread())
                .subscribe(callback);
    }

    public void loadListByLabel(final int labelId, final DataCallback2<DrDetailArticleListModel> callback) {
        DrController.getArticleListByLabel(labelId, this.articleId, DrDetailArticleListModel.class)
                .subscribeOn(AndroidSchedulers
                        .mainThread())
                .subscribe(callback);
    }
}
