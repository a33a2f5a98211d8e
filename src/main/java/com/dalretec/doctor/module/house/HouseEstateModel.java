/*
 * Holds a single estate id whose non-zero value marks a successful lookup.
 */
package com.dalretec.doctor.module.house;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class HouseEstateModel extends ObservableModel {
    private int estateId;

    public boolean isSuccess() {
        // The id starts at 0, so this stays false until setEstateId stores a non-zero value.
        return estateId != 0;
    }

    public int getEstateId() {
        return estateId;
    }

    public void setEstateId(int estateId) {
        this.estateId = estateId;
    }
}
