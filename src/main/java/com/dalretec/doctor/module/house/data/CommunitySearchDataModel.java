/*
 * Holds one community search result, filled from JSON by Gson through the SerializedName keys,
 * with getters and setters for district, house id, house name and plate name, and it extends
 * ObservableModel.
 */
package com.dalretec.doctor.module.house.data;

import com.google.gson.annotations.SerializedName;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class CommunitySearchDataModel extends ObservableModel {

    @SerializedName("district_name")
    private String districtName;//区域名称

    /**
     * Gson fills this from the house_id key, and a missing key leaves it at 0.
     */
    @SerializedName("house_id")
    private int houseId;

    @SerializedName("house_name")
    private String houseName;

    @SerializedName("plate_name")
    private String plateName;

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }
}
