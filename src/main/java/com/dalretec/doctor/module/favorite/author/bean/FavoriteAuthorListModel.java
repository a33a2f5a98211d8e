/*
 * List model of followed authors whose backing list is created lazily, so findList never returns
 * null and addItems can chain onto a fresh instance.
 */
package com.dalretec.doctor.module.favorite.author.bean;

import com.dalretec.doctor.ui.data.entity.DRListModel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAuthorListModel extends DRListModel<FavoriteAuthorModel> {
    private List<FavoriteAuthorModel> list;

    @Override
    public List<FavoriteAuthorModel> findList() {
        if (list == null) {
            list = new ArrayList<FavoriteAuthorModel>();
        }
        return list;
    }

    /**
     * Appends rather than replaces; a null argument makes addAll throw NullPointerException.
     */
    public FavoriteAuthorListModel addItems(List<FavoriteAuthorModel> list) {
        findList().addAll(list);
        return this;
    }
}
