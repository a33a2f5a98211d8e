/*
 * Holds two lists of hot OptionModel entries, for cities and price periods, plus checks for
 * whether each has content.
 */
package com.dalretec.doctor.module.overseas.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

public class SearchHotItemsOverseasModel extends ObservableModel {
    public List<SearchFilterOverseasModel.OptionModel> hotCityList;
    public List<SearchFilterOverseasModel.OptionModel> hotPricePeriod;

    /**
     * Usable when at least one list is non-empty; for example, a null hotCityList with one price
     * period still returns true.
     */
    @Override
    public boolean dataCanUse() {
        return (hotCityList != null && !hotCityList.isEmpty()) || (hotPricePeriod != null && !hotPricePeriod.isEmpty());
    }


    public boolean hasCityList() {
        return hotCityList != null && hotCityList.size() > 0;
    }

    public boolean hasPricePeriod() {
        return hotPricePeriod != null && hotPricePeriod.size() > 0;
    }

}
