/*
 * Basic facts about one house as parsed by Gson: name, price, area, location, district and plate,
 * tags and several counts. Getters return the stored values, except that pcount is clamped at zero
 * and a null bargainCount reads as zero. isSecond turns the string flag isFirst into a test that
 * SecondHousePresenter uses to end its load early when a non-null response is not flagged "2". The
 * class is Serializable so an instance can go through Java serialization.
 */
package com.dalretec.doctor.module.house.second.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

import java.io.Serializable;
import java.util.List;

/**
 * 返回的二手房的基本信息
 */
public class SecondHouseInfoModel extends ObservableModel implements Serializable {
    @SerializedName("house_name")
    private String houseName;
    private int sprice;
    private int months;
    private int area;
    /**
     * Not annotated; SecondHousePresenter overwrites cityId and houseId with its own ids after
     * each detail response.
     */
    private int cityId;
    private int houseId;
    private int stars;
    /**
     * Kept as a string, not a number; only the exact value "2" counts in isSecond.
     */
    @SerializedName("is_first")
    private String isFirst;
    @SerializedName("is_school")
    private String isSchool;
    @SerializedName("house_address")
    private String houseAddress;
    @SerializedName("plate_id")
    private int plateId;
    @SerializedName("district_name")
    private String districtName;
    @SerializedName("plate_name")
    private String plateName;
    private String roominfo;
    private double lat;
    private double lng;
    @SerializedName("district_id")
    private int districtId;
    private int pcount;
    private int riseMarker;
    @SerializedName("sale_count")
    private int saleCount;
    private String advantage;
    /**
     * Stays null when the JSON has no such key, since the field has no initializer.
     */
    private List<String> tagsList;
    /**
     * Boxed so a missing value stays null here; getBargainCount hides that by returning 0.
     */
    private Integer bargainCount;

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public int getDistrictId() {
        return districtId;
    }

    public void setDistrictId(int districtId) {
        this.districtId = districtId;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getHouseAddress() {
        return houseAddress;
    }

    public void setHouseAddress(String houseAddress) {
        this.houseAddress = houseAddress;
    }

    public int getPlateId() {
        return plateId;
    }

    public void setPlateId(int plateId) {
        this.plateId = plateId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public String getIsSchool() {
        return isSchool;
    }

    public void setIsSchool(String isSchool) {
        this.isSchool = isSchool;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public boolean isSecond() {
        // TextUtils.equals accepts null, so a null isFirst gives false, as do "1" and "2 " with a
        // trailing space.
        return TextUtils.equals(isFirst, "2");
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public int getPcount() {
        // Negative counts read as 0, e.g. -3 gives 0 while 7 stays 7; setPcount still stores the
        // raw value.
        return pcount < 0 ? 0 : pcount;
    }

    public void setPcount(int pcount) {
        this.pcount = pcount;
    }

    public int getSprice() {
        return sprice;
    }

    public void setSprice(int sprice) {
        this.sprice = sprice;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getRoominfo() {
        return roominfo;
    }

    public void setRoominfo(String roominfo) {
        this.roominfo = roominfo;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public int getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(int saleCount) {
        this.saleCount = saleCount;
    }

    public int getRiseMarker() {
        return riseMarker;
    }

    public void setRiseMarker(int riseMarker) {
        this.riseMarker = riseMarker;
    }

    public int getStars() {
        return stars;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public List<String> getTagsList() {
        return tagsList;
    }

    public void setTagsList(List<String> tagsList) {
        this.tagsList = tagsList;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public Integer getBargainCount() {
        // Never returns null: a missing count comes back as 0, so callers may unbox the result
        // directly.
        return bargainCount == null ? 0 : bargainCount;
    }

    public void setBargainCount(Integer bargainCount) {
        this.bargainCount = bargainCount;
    }
}
