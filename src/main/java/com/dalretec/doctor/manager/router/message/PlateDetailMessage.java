/*
 * Holds plateId, cityId and cityLevel for the plateDetail route.
 */
package com.dalretec.doctor.manager.router.message;

import com.dalretec.doctor.utils.StringUtils;

public class PlateDetailMessage extends RouteMessage {

    /**
     * 板块/圈子id
     */
    private int plateId;

    /**
     * 城市id
     */
    private int cityId;

    /**
     * 城市等级
     */
    private int cityLevel;

    @Override
    public String getPath() {
        return "plateDetail";
    }

    public int getPlateId() {
        return plateId;
    }

    public void setPlateId(String plateId) {
        this.plateId = StringUtils.toInt(plateId);
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = StringUtils.toInt(cityId);
    }

    public int getCityLevel() {
        return cityLevel;
    }

    /**
     * Like the other two setters in this class, this one takes query text and stores
     * StringUtils.toInt of it, so every getter here returns an int.
     */
    public void setCityLevel(String cityLevel) {
        this.cityLevel = StringUtils.toInt(cityLevel);
    }
}
