/*
 * Carries the same body as SecondHouseRealSaleBodyModel but extends DRListModel; findList hands
 * the datas list itself to callers that use the DRListModel type.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.dalretec.doctor.ui.data.entity.DRListModel;

import java.util.List;

public class SecondHouseRealSaleBodyModel2 extends DRListModel {

    public int status;

    private List<SecondHouseRealSaleModel> datas;

    public List<SecondHouseRealSaleModel> getDatas() {
        return datas;
    }

    public void setDatas(List<SecondHouseRealSaleModel> datas) {
        this.datas = datas;
    }

    @Override
    public List findList() {
        return datas;
    }
}
