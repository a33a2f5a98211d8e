/*
 * Groups one house type's detail: basic info, two deal histories, a review and a list of house
 * types.
 */
package com.dalretec.doctor.module.house.housetype.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

public class HouseTypeDetailModel extends ObservableModel {
    public HouseTypeBasicInfoModel basicInfo;
    /**
     * Same HistoryHouseDealModel type as totalPrice, filled from a separate key.
     */
    public HistoryHouseDealModel unitPrice;
    public HistoryHouseDealModel totalPrice;
    public HouseRemarkModel message;
    public List<HouseTypeModel> houseTypes;

}
