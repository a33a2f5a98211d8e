/*
 * Holds one transit line's display name, numeric id and type string as a plain DRModel bean. It
 * has no logic, so every value is whatever a caller or deserializer last set.
 */
package com.dalretec.doctor.module.house.filter.widget.district.model;

import com.dalretec.doctor.ui.data.entity.DRModel;

/**
 * 地铁线路
 */

public class TrafficLineInfoModel extends DRModel {

    private String trafficName;

    private int trafficLineId;

    private String type;

    public String getTrafficName() {
        return trafficName;
    }

    public void setTrafficName(String trafficName) {
        this.trafficName = trafficName;
    }

    public int getTrafficLineId() {
        return trafficLineId;
    }

    public void setTrafficLineId(int trafficLineId) {
        this.trafficLineId = trafficLineId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
