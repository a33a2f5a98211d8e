/*
 * Holds one district-filter selection as plain mutable state: a group id, a target id, an integer
 * type, a display label and a station scope entry. It extends ObservableModel, but each setter
 * here only assigns its field and raises no notification of its own.
 */
package com.dalretec.doctor.module.find.model;

import com.dalretec.doctor.module.bean.IdNameModel;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class DistrictFilterSelectModel extends ObservableModel {
    private int groupId;
    private String selectLabel;
    private int targetId;
    /**
     * Stored as given and null until set.
     */
    private IdNameModel stationScope;
    private int type;

    public String getSelectLabel() {
        return selectLabel;
    }

    public void setSelectLabel(String selectLabel) {
        this.selectLabel = selectLabel;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getTargetId() {
        return targetId;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public IdNameModel getStationScope() {
        return stationScope;
    }

    public void setStationScope(IdNameModel stationScope) {
        this.stationScope = stationScope;
    }
}
