/*
 * Holds one "more recommended housing" entry as Gson fills it: the id and name of three related
 * houses (the hprice, lprice and sales pairs), plate, city and house ids, and display title,
 * second line and total price as text. It has no derived values; every member is a plain getter or
 * setter.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.google.gson.annotations.SerializedName;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 推荐房源更多
 */
public class SecondHouseRecommendModel extends ObservableModel {

    /**
     * Each annotated field reads either the camelCase key or its snake_case alternate; if a
     * payload carried both, Gson keeps the one it processes last.
     */
    @SerializedName(value = "hpriceHouseId", alternate = "hprice_house_id")
    private int hpriceHouseId;
    @SerializedName(value = "hpriceHouseName", alternate = "hprice_house_name")
    private String hpriceHouseName;
    @SerializedName(value = "lpriceHouseId", alternate = "lprice_house_id")
    private int lpriceHouseId;
    @SerializedName(value = "lpriceHouseName", alternate = "lprice_house_name")
    private String lpriceHouseName;
    @SerializedName(value = "salesHouseId", alternate = "sales_house_id")
    private int salesHouseId;
    @SerializedName(value = "salesHouseName", alternate = "sales_house_name")
    private String salesHouseName;
    /**
     * Unannotated fields bind only to a key spelled exactly like the field, such as "plateName"; a
     * missing key leaves ints at 0 and strings null.
     */
    private String plateName;
    private int plateId;
    private int cityId;
    private int houseId;
    //标题
    private String title;
    //第二行的内容
    private String subTitle;
    //楼盘总价
    private String totalprice;

    public int getSalesHouseId() {
        return salesHouseId;
    }

    public void setSalesHouseId(int salesHouseId) {
        this.salesHouseId = salesHouseId;
    }

    public String getSalesHouseName() {
        return salesHouseName;
    }

    public void setSalesHouseName(String salesHouseName) {
        this.salesHouseName = salesHouseName;
    }

    /**
     * totalprice is a String, so the server's text is returned as given, with no number parsing.
     */
    public String getTotalprice() {
        return totalprice;
    }

    public void setTotalprice(String totalprice) {
        this.totalprice = totalprice;
    }

    public int getHpriceHouseId() {
        return hpriceHouseId;
    }

    public void setHpriceHouseId(int hpriceHouseId) {
        this.hpriceHouseId = hpriceHouseId;
    }

    public String getHpriceHouseName() {
        return hpriceHouseName;
    }

    public void setHpriceHouseName(String hpriceHouseName) {
        this.hpriceHouseName = hpriceHouseName;
    }

    public int getLpriceHouseId() {
        return lpriceHouseId;
    }

    public void setLpriceHouseId(int lpriceHouseId) {
        this.lpriceHouseId = lpriceHouseId;
    }

    public String getLpriceHouseName() {
        return lpriceHouseName;
    }

    public void setLpriceHouseName(String lpriceHouseName) {
        this.lpriceHouseName = lpriceHouseName;
    }
    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public int getPlateId() {
        return plateId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlateId(int plateId) {
        this.plateId = plateId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }
}
