/*
 * Holds the hot-community ranking rows in a list that findList creates on first use, so callers
 * never get null. addItems appends to that list and returns this, so calls can be chained.
 */
package com.dalretec.doctor.module.house.hotcommunity.bean;

import com.dalretec.doctor.ui.data.entity.DRListModel;

import java.util.ArrayList;
import java.util.List;

public class HotCommunityListModel extends DRListModel<HotCommunityUIModel> {
    private List<HotCommunityUIModel> list;

    /**
     * Creates the list lazily. A model that never had items added still returns an empty, mutable
     * list.
     */
    @Override
    public List<HotCommunityUIModel> findList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public HotCommunityListModel addItems(List<HotCommunityUIModel> list) {
        findList().addAll(list);
        return this;
    }
}
