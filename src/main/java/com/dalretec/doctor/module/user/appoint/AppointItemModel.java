/*
 * Holds one appointment list entry and turns its raw fields into display strings for data binding.
 * Setters store values as given. Most getters add a fixed label or a unit, and string fields go
 * through ObjectUtil helpers before they are shown. hasTel reads the raw phone field, so it
 * reflects what was set rather than the value returned by getSalesTel.
 */
package com.dalretec.doctor.module.user.appoint;

import com.dalretec.doctor.ui.data.entity.DRModel;
import com.dalretec.doctor.utils.ObjectUtil;
import com.dalretec.doctor.utils.StringUtils;
import com.dalretec.doctor.utils.TimeUtils;

public class AppointItemModel extends DRModel {

    private String houseImg; //楼书图片
    private String houseName; //楼盘名
    /**
     * Formatted by TimeUtils.toDate5 in getReservationTime, which also prepends a submit-time
     * label.
     */
    private long reservationTime; //提交时间
    private String reservationType;
    private int salesNum; //近三月销量
    private int dealPrice; //成交价格
    private String location; //板块
    private String salesTel; //销售电话

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseName() {
        return ObjectUtil.handleStringDefault(houseName);
    }

    public void setReservationTime(int reservationTime) {
        this.reservationTime = reservationTime;
    }

    /**
     * Returns a labelled string, not the number, so callers that need the raw time cannot get it
     * from this getter.
     */
    public String getReservationTime() {
        return "提交时间: " + TimeUtils.toDate5(reservationTime);
    }

    public void setReservationType(String reservationType) {
        this.reservationType = reservationType;
    }

    public String getReservationType() {
        return "预计看房: " + ObjectUtil.handleStringDefault(reservationType);
    }

    public void setSalesNum(int salesNum) {
        this.salesNum = salesNum;
    }

    /**
     * Appends the raw count, so an unset value shows as 0.
     */
    public String getSalesNum() {
        return "近三月销量: " + salesNum;
    }

    public void setDealPrice(int dealPrice) {
        this.dealPrice = dealPrice;
    }

    /**
     * For example, dealPrice 12000 gives "12000元/㎡", and zero still prints "0元/㎡".
     */
    public String getDealPrice() {
        return dealPrice + "元/㎡";
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getLocation() {
        return "板块: " + ObjectUtil.handleStringDefault(location);
    }

    public void setHouseImg(String houseImg) {
        this.houseImg = houseImg;
    }

    public String getHouseImg() {
        return ObjectUtil.handleStringEmpty(houseImg);
    }

    public void setSalesTel(String salesTel) {
        this.salesTel = salesTel;
    }

    public String getSalesTel() {
        return ObjectUtil.handleStringEmpty(this.salesTel);
    }

    /**
     * Tests the raw salesTel with StringUtils.isNotEmpty, independent of the handling in
     * getSalesTel, so callers can check whether a call is possible.
     */
    public boolean hasTel() {
        return StringUtils.isNotEmpty(salesTel);
    }
}
