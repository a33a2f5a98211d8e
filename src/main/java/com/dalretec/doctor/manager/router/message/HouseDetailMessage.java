/*
 * Holds estateId, cityId and storeId for the houseDetail route. Two of the ids are numeric and one
 * is text.
 */
package com.dalretec.doctor.manager.router.message;

import com.dalretec.doctor.utils.StringUtils;

public class HouseDetailMessage extends RouteMessage {

    /**
     * 楼盘id
     */
    private int estateId;

    /**
     * 城市id
     */
    private int cityId;

    /**
     * 售楼处id
     */
    private String storeId;

    @Override
    public String getPath() {
        return "houseDetail";
    }

    public int getEstateId() {
        return estateId;
    }

    public void setEstateId(String estateId) {
        this.estateId = StringUtils.toInt(estateId);
    }

    public void setCityId(String cityId) {
        this.cityId = StringUtils.toInt(cityId);
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * storeId is stored as the given string with no conversion, null included. estateId and
     * cityId, by contrast, pass through StringUtils.toInt.
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
}
