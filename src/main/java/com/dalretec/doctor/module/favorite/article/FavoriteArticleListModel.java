/*
 * Holds one page of favorited articles; the list is created on first use so findList never returns
 * null, and addItems appends and returns this model for chaining.
 */
package com.dalretec.doctor.module.favorite.article;

import com.dalretec.doctor.module.dr.bean.DrArticleModel;
import com.dalretec.doctor.ui.data.entity.DRListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 已收藏文章列表
 */

public class FavoriteArticleListModel extends DRListModel<DrArticleModel> {
    private List<DrArticleModel> list;

    @Override
    public List<DrArticleModel> findList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public FavoriteArticleListModel addItems(List<DrArticleModel> list) {
        // addAll throws on a null argument, so callers must pass a list.
        findList().addAll(list);
        return this;
    }
}
