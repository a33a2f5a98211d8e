/*
 * The full set of filter options for the search page: area choices, total price and sale count
 * entry lists, and the grouped 'more' filters as FilterGroupModel entries.
 */
package com.dalretec.doctor.module.search.model;

import com.dalretec.doctor.module.bean.IdNameModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

public class SearchFilterItemsModel extends ObservableModel {

    /**
     * 区域筛选
     */
    public DistrictFilterModel area;

    /**
     * 总价
     */
    public List<IdNameModel> price;

    public List<IdNameModel> saleCount;

    /**
     * 更多
     */
    public List<FilterGroupModel> more;
}
