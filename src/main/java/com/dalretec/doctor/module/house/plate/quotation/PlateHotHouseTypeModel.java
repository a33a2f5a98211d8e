/*
 * Holds two lists of house-type rows. isEmpty is true only when both lists are null or empty.
 */
package com.dalretec.doctor.module.house.plate.quotation;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

public class PlateHotHouseTypeModel extends ObservableModel {
    public List<PlateHouseTypeItemModel> first;
    public List<PlateHouseTypeItemModel> second;

    public boolean isEmpty() {
        return (first == null || first.size() <= 0) && (second == null || second.size() <= 0);
    }
}
