/*
 * Wraps a response body: a status code in the public status field, plus the list of sale records
 * from getDatas, which is null when absent.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.util.List;

public class SecondHouseRealSaleBodyModel extends ObservableModel {

    public int status;

    private List<SecondHouseRealSaleModel> datas;

    public List<SecondHouseRealSaleModel> getDatas() {
        return datas;
    }

    public void setDatas(List<SecondHouseRealSaleModel> datas) {
        this.datas = datas;
    }
}
