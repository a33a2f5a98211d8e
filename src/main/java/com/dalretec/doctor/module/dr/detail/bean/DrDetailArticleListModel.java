/*
 * Response type for DrDetailLoader.loadListByLabel, holding the article list for one label; the
 * list stays null until a response or setArticleList fills it.
 */
package com.dalretec.doctor.module.dr.detail.bean;

import com.dalretec.doctor.module.dr.bean.DrArticleModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

public class DrDetailArticleListModel extends ObservableModel {
    private List<DrArticleModel> articleList;

    public List<DrArticleModel> getArticleList() {
        return articleList;
    }

    public void setArticleList(final List<DrArticleModel> articleList) {
        this.articleList = articleList;
    }
}
