/*
 * Hot-search response holding house, plate and school lists of SearchItemModel. handleData stamps
 * every item with its category code and the given city so that each item carries its own origin.
 */
package com.dalretec.doctor.module.search.index.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;
import com.dalretec.doctor.utils.ArrayUtils;

import java.util.List;

/**
 * 热门搜索
 */
public class SearchHotModel extends ObservableModel {

    /**
     * Usable when ArrayUtils.isEmptyList reports at least one of the three lists as non-empty.
     */
    @Override
    public boolean dataCanUse() {
        return !ArrayUtils.isEmptyList(house) || !ArrayUtils.isEmptyList(plate) ||
                !ArrayUtils.isEmptyList(school);
    }

    public List<SearchItemModel> house;
    public List<SearchItemModel> plate;
    public List<SearchItemModel> school;

    /**
     * Sets type to 1 for house, 2 for plate and 3 for school items, and sets each item's cityId,
     * changing the items in place. Lists reported empty are skipped. Returns this so the call can
     * be chained after parsing.
     */
    public SearchHotModel handleData(int cityId){
        if(!ArrayUtils.isEmptyList(house)){
            for (int i = 0; i < house.size(); i++) {
                house.get(i).type = 1;
                house.get(i).cityId = cityId;
            }
        }

        if(!ArrayUtils.isEmptyList(plate)){
            for (int i = 0; i < plate.size(); i++) {
                plate.get(i).type = 2;
                plate.get(i).cityId = cityId;
            }
        }

        if(!ArrayUtils.isEmptyList(school)){
            for (int i = 0; i < school.size(); i++) {
                school.get(i).type = 3;
                school.get(i).cityId  = cityId;
            }
        }

        return this;
    }
}
