/*
 * Holds one for-sale listing entry as Gson fills it: display text lines, picture and link URLs,
 * price and publish date as text, plus a view count and an estate id. Only pubDate and sinPrice
 * use renamed keys, "pub_date" and "sin_price". The rest bind to keys spelled exactly like the
 * fields, such as "estateresult" and "fourLine".
 */
package com.dalretec.doctor.module.house.second.bean;

import com.google.gson.annotations.SerializedName;
import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class SecondHouseSaleModel extends ObservableModel {
    private String firstLine;
    private String picUrl;
    @SerializedName("pub_date")
    private String pubDate;
    @SerializedName("sin_price")
    private String sinPrice;
    private String estateresult;
    private String secondLine;
    private String fourLine;
    /**
     * browseNum and estateId are ints, so a missing key leaves 0 rather than null.
     */
    private int browseNum;
    private int estateId;
    private String threeLine;
    private String url;

    public String getSinPrice() {
        return sinPrice;
    }

    public void setSinPrice(String sinPrice) {
        this.sinPrice = sinPrice;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getFourLine() {
        return fourLine;
    }

    public void setFourLine(String fourLine) {
        this.fourLine = fourLine;
    }

    public String getSecondLine() {
        return secondLine;
    }

    public void setSecondLine(String secondLine) {
        this.secondLine = secondLine;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getEstateId() {
        return estateId;
    }

    public void setEstateId(int estateId) {
        this.estateId = estateId;
    }
}
