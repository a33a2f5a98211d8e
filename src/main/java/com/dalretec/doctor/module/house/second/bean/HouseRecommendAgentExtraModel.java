/*
 * Holds extra fields of a recommended agent, namely a village's name, id, city, unit price and
 * turnover count, plus a first-flag stored as an int and read as a boolean.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 推荐经纪人的额外字段
 */

public class HouseRecommendAgentExtraModel extends ObservableModel {
    private String villageName;
    private int villageId, cityId, unitPrice, turnoverNum;
    /**
     * Coded by setFirst as 1 for true and 2 for false; isFirst() treats every other value,
     * including the default 0, as false.
     */
    private int isFirst;

    public HouseRecommendAgentExtraModel() {

    }

    public HouseRecommendAgentExtraModel(String villageName, int villageId, int cityId, int unitPrice, int turnoverNum, int isFirst) {
        this.villageName = villageName;
        this.villageId = villageId;
        this.cityId = cityId;
        this.unitPrice = unitPrice;
        this.turnoverNum = turnoverNum;
        this.isFirst = isFirst;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public int getVillageId() {
        return villageId;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(int unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getTurnoverNum() {
        return turnoverNum;
    }

    public void setTurnoverNum(int turnoverNum) {
        this.turnoverNum = turnoverNum;
    }

    public int getIsFirst() {
        return isFirst;
    }

    public boolean isFirst() {
        return isFirst == 1;
    }

    /**
     * Writes 1 or 2, never 0, so after a call getIsFirst returns one of those two.
     */
    public void setFirst(boolean isFirst) {
        this.isFirst = isFirst ? 1 : 2;
    }
}
