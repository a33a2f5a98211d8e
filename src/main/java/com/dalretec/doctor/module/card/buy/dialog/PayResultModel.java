/*
 * Holds an order's payment status and order number together with the payment platform, house id
 * and city id recorded on the device. status, orderNo and platformType have setters. houseId and
 * cityId can be set only through setBusinessId, which also sets platformType.
 */
package com.dalretec.doctor.module.card.buy.dialog;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 订单支付状态（rabbit/v1/memberCard/onlineQueryOrderStatus）：status 2 已支付，13 处理中（可再查询），
 * 3 支付失败。platformType（1 支付宝，2 微信）和房源、城市 id 由本地补上，用于再次查询和购买成功事件。
 */
public class PayResultModel extends ObservableModel {

    private int status;
    private String orderNo;
    private int platformType;
    private int houseId;
    private int cityId;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getPlatformType() {
        return platformType;
    }

    public void setPlatformType(int platformType) {
        this.platformType = platformType;
    }

    public int getHouseId() {
        return houseId;
    }

    public int getCityId() {
        return cityId;
    }

    /**
     * 记下支付方式和所买卡的房源、城市 id
     */
    public void setBusinessId(int platformType, int houseId, int cityId) {
        // This overwrites any platformType set earlier by setPlatformType, so the later call of
        // the two wins.
        this.platformType = platformType;
        this.houseId = houseId;
        this.cityId = cityId;
    }
}
