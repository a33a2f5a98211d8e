/*
 * Groups one transit line's id, type and name with the stations that belong to it, as a plain
 * DRModel bean. Each getter returns the stored field itself, so `getStations` hands back the same
 * list reference that was set, or null if none was.
 */
package com.dalretec.doctor.module.house.filter.widget.district.model;

import com.dalretec.doctor.ui.data.entity.DRModel;

import java.util.List;

/**
 * 地铁线路站台列表
 */

public class TrafficLineStationListModel extends DRModel {

    private int trafficLineId;

    private String type;

    private String trafficLineName;

    /**
     * Null until `setStations` is called. The list passed in is stored as is, so later changes
     * made through that list reference are seen by readers of this model.
     */
    private List<TrafficLineStationModel> stations;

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

    public String getTrafficLineName() {
        return trafficLineName;
    }

    public void setTrafficLineName(String trafficLineName) {
        this.trafficLineName = trafficLineName;
    }

    public List<TrafficLineStationModel> getStations() {
        return stations;
    }

    public void setStations(List<TrafficLineStationModel> stations) {
        this.stations = stations;
    }
}
