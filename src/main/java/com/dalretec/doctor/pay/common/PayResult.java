/*
 * Success or processing report naming the order id and the provider that handled it.
 */
package com.dalretec.doctor.pay.common;

public class PayResult {
    private PayType payType;
    private String orderId;

    public PayResult(String orderId,PayType payType) {
        this.orderId = orderId;
        this.payType = payType;
    }

    public String getOrderId() {
        return orderId;
    }

    public PayType getPayType() {
        return payType;
    }
}
