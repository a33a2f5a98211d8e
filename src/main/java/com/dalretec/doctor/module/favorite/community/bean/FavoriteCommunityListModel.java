/*
 * Holds a page of favorite community models in a list that is created lazily. findList creates the
 * list on its first call, so addItems and other callers never receive null, and addItems returns
 * this so calls can be chained.
 */
package com.dalretec.doctor.module.favorite.community.bean;

import com.dalretec.doctor.ui.data.entity.DRListModel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteCommunityListModel extends DRListModel<FavoriteCommunityModel> {
    private List<FavoriteCommunityModel> list;

    @Override
    public List<FavoriteCommunityModel> findList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Appends in order and keeps duplicates; an empty list leaves the contents unchanged, while a
     * null list throws from addAll.
     */
    public FavoriteCommunityListModel addItems(List<FavoriteCommunityModel> items) {
        findList().addAll(items);
        return this;
    }

}
