/*
 * Carries three lists of hot search entries (hotHouse, hotStation, hotPlate) for one city, and
 * reports whether any of them has content.
 */
package com.dalretec.doctor.module.search.index.model;

import com.dalretec.doctor.module.bean.IdNameModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

public class SearchHotItemsModel extends ObservableModel {
    /**
     * True when at least one of the three lists is non-null and non-empty; SearchHotLayout hides
     * itself when this is false.
     */
    @Override
    public boolean dataCanUse() {
        return ((null != hotHouse && !hotHouse.isEmpty())
                || (null != hotStation && !hotStation.isEmpty())
                || (null != hotPlate && !hotPlate.isEmpty()));
    }

    public List<IdNameModel> hotHouse;  // 热门小区
    public List<IdNameModel> hotStation;  // 热门地铁站
    public List<IdNameModel> hotPlate; // 热门板块

    /**
     * Same null-and-size test that dataCanUse applies to hotHouse.
     */
    public boolean hasHotHouse() {
        return null != hotHouse && hotHouse.size() > 0;
    }

    public boolean hasHotPlate(){
        return null != hotPlate && hotPlate.size() > 0;
    }
}
