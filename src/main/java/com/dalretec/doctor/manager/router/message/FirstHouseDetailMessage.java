/*
 * Holds houseId and cityId for the firstHouseDetail route. Each setter converts query text with
 * StringUtils.toInt, so both getters return ints.
 */
package com.dalretec.doctor.manager.router.message;

import com.dalretec.doctor.utils.StringUtils;

public class FirstHouseDetailMessage extends RouteMessage {

    /**
     * 楼盘id
     */
    private int houseId;

    private int cityId;

    @Override
    public String getPath() {
        return "firstHouseDetail";
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = StringUtils.toInt(houseId);
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = StringUtils.toInt(cityId);
    }
}
