/*
 * Paged list of on-sale houses whose findList never returns null.
 */
package com.dalretec.doctor.module.house.filter.model;

import com.dalretec.doctor.ui.data.entity.DRListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 在售房源列表
 * <pre>
 */

public class HouseFilterListModel extends DRListModel<ListedHouseItemModel> {
    private List<ListedHouseItemModel> list;

    @Override
    public List<ListedHouseItemModel> findList() {
        // Created on first access when the field was never set, so callers always get a list they
        // can iterate.
        if (list == null) list = new ArrayList<>();
        return list;
    }
}
