package com.dalretec.doctor.module.house.filter.widget.district.model;

import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

/**
 * 城市的地铁线路列表
 */

public class TrafficLineInfoListModel extends DRModel {

    private List<TrafficLineInfoModel> list;

    public List<TrafficLineInfoModel> getList() {
        return list;
    }
}
