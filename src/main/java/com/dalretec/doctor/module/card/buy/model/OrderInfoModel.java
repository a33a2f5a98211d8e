/*
 * Read-only holder of the payment order string and the order number; with no setters, both stay
 * null unless filled from outside this class.
 */
package com.dalretec.doctor.module.card.buy.model;

import com.dalretec.doctor.ui.data.entity.ObservableModel;

/**
 * 下单（rabbit/v1/memberCard/buyMember）返回：orderInfo 是交给支付宝或微信支付的订单串，orderNo 是订单号，
 * 支付后用它查询订单状态
 */
public class OrderInfoModel extends ObservableModel {

    private String orderInfo;
    private String orderNo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
