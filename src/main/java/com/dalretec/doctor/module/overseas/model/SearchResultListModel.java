/*
 * Wraps a page of search results for DRListModel, handing estateList to it through findList.
 */
package com.dalretec.doctor.module.overseas.model;

import com.dalretec.doctor.ui.data.entity.DRListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 海外搜索列表
 */

public class SearchResultListModel extends DRListModel<SearchListItemModel> {

    public List<SearchListItemModel> estateList;
    public int startNo;
    public int bucket;


    @Override
    public List<SearchListItemModel> findList() {

        // A null list is replaced by an empty one and kept, so callers never get null and items
        // added to the returned list persist.
        if (estateList == null) {
            estateList = new ArrayList<>();
        }
        return estateList;

    }
}
