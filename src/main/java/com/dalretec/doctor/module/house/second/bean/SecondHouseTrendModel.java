/*
 * Carries one trend data point for second-hand houses: deal and listing counts with their changes,
 * unit price, room type and rent price through accessors, plus month, year and description values
 * as public fields. Nothing is computed; it only holds values.
 */
package com.dalretec.doctor.module.house.second.bean;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

public class SecondHouseTrendModel extends ObservableModel {

    /**
     * The boxed Integer and Float fields can be null when a value is absent, unlike the primitive
     * sinprice and rentPrice, which default to 0.
     */
    private Integer bargainnumber;
    private Float bargainchange;
    private Integer quotednumber;
    private int sinprice;
    private Float quotedchange;

    private String  roomType;//户型
    private int  rentPrice;//租价

    /**
     * These four public fields have no accessors; callers read and write them directly.
     */
    public int ValMonth;
    public int year;
    public String  quoteSinPriceDesc;
    public String  mon3Flag;//前3月

    public Integer getBargainnumber() {
        return bargainnumber;
    }

    public void setBargainnumber(Integer bargainnumber) {
        this.bargainnumber = bargainnumber;
    }

    public Float getBargainchange() {
        return bargainchange;
    }

    public void setBargainchange(Float bargainchange) {
        this.bargainchange = bargainchange;
    }

    public Integer getQuotednumber() {
        return quotednumber;
    }

    public void setQuotednumber(Integer quotednumber) {
        this.quotednumber = quotednumber;
    }

    public int getSinprice() {
        return sinprice;
    }

    public void setSinprice(int sinprice) {
        this.sinprice = sinprice;
    }

    public Float getQuotedchange() {
        return quotedchange;
    }

    public void setQuotedchange(Float quotedchange) {
        this.quotedchange = quotedchange;
    }

    public int getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(int rentPrice) {
        this.rentPrice = rentPrice;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }
}
