/*
 * One row of the second-hand house list: estateType picks which of the two models is filled, and
 * isHeader marks the first row of each type.
 */
package com.dalretec.doctor.module.house.filter.data;

import com.dalretec.doctor.module.find.model.FetchedEstateModel;
import com.dalretec.doctor.module.house.second.bean.OptimizationEstateModel;
import com.dalretec.doctor.ui.data.entity.DRModel;

public class SecondHouseDataCollectionModel extends DRModel {
    public int estateType;
    public OptimizationEstateModel optimizationEstateModel;
    public FetchedEstateModel fetchedEstateModel;
    public boolean isHeader;
}
