/*
 * List model of favorite houses whose backing list is created on first access, so findList never
 * returns null and addItems can append batches and chain calls.
 */
package com.dalretec.doctor.module.favorite.house.bean;

import com.dalretec.doctor.ui.data.entity.DRListModel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteHouseListModel extends DRListModel<FavoriteHouseModel> {

    private List<FavoriteHouseModel> list;

    @Override
    public List<FavoriteHouseModel> findList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Appends every element of the given list to the lazily created list and returns this model; a
     * null argument throws from addAll.
     */
    public FavoriteHouseListModel addItems(List<FavoriteHouseModel> list) {
        findList().addAll(list);
        return this;
    }

}
