/*
 * Holds cityId and houseId for the buyCard route. Both setters take query text and store
 * StringUtils.toInt of it, so both getters return ints.
 */
package com.dalretec.doctor.manager.router.message;

import com.dalretec.doctor.utils.StringUtils;

public class BuyCardMessage extends RouteMessage {

    /**
     * 城市id
     */
    private int cityId;

    /**
     * 楼盘id
     */
    private int houseId;

    public int getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = StringUtils.toInt(cityId);
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = StringUtils.toInt(houseId);
    }

    @Override
    public String getPath() {
        return "buyCard";
    }
}
