/*
 * A Gson entity for one listed house in the filter results, rendered by
 * FilterHouseSaleItemLayout2. Annotated fields accept either the snake-style value name or the
 * camelCase alternate when parsed. The other fields map only by their exact field name. The
 * accessors store and return values with no checks.
 */
package com.dalretec.doctor.module.house.filter.model;

import com.google.gson.annotations.SerializedName;
import com.dalretec.doctor.ui.data.entity.DRModel;

public class HouseFilterModel extends DRModel {
    private String picUrl;
    private String totalPrice;
    /**
     * Gson writes the value name and accepts either name on read; if both appear in one object,
     * the last one read wins.
     */
    @SerializedName(alternate = {"estateId"}, value = "estate_id")
    private int estateId;
    /**
     * An int, so a missing or absent key leaves 0. The row formats it through the house_uprice
     * string resource.
     */
    @SerializedName(alternate = {"sinPrice"}, value = "sinp_rice")
    private int sinpRice;
    @SerializedName(alternate = {"houseName"}, value = "house_name")
    private String houseName;
    /**
     * The row shows it as the number of listing agencies, so 3 becomes "挂牌机构：3个".
     */
    private int cnt;
    @SerializedName(alternate = {"estateResult"}, value = "estateresult")
    private String estateresult;
    @SerializedName(alternate = {"firstPubDate"}, value = "first_pub_date")
    private String firstPubDate;
    /**
     * The row hides the view count when this is 0 or less.
     */
    private int browseNum;

    /**
     * These fields have no annotation, so the JSON keys must be exactly threeLine and firstLine.
     */
    private String threeLine;
    private String firstLine;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getSinpRice() {
        return sinpRice;
    }

    public void setSinpRice(int sinpRice) {
        this.sinpRice = sinpRice;
    }

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public String getEstateresult() {
        return estateresult;
    }

    public void setEstateresult(String estateresult) {
        this.estateresult = estateresult;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public String getThreeLine() {
        return threeLine;
    }

    public void setThreeLine(String threeLine) {
        this.threeLine = threeLine;
    }

    public String getFirstLine() {
        return firstLine;
    }

    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }

    public String getFirstPubDate() {
        return firstPubDate;
    }

    public void setFirstPubDate(String firstPubDate) {
        this.firstPubDate = firstPubDate;
    }

    public int getEstateId() {
        return estateId;
    }

    public void setEstateId(int estateId) {
        this.estateId = estateId;
    }
}
