package com.dalretec.doctor.module.house.filter.widget.district.model;

import com.dalretec.doctor.ui.data.entity.DRModel;

/**
 * 地铁站台
 */

public class TrafficLineStationModel extends DRModel {

    private int stationId;

    private String stationName;

    public int getStationId() {
        return stationId;
    }

    public String getStationName() {
        return stationName;
    }
}
