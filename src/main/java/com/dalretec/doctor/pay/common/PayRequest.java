/*
 * Mutable description of one payment, filled in by the caller. payType picks the handler, and
 * orderInfo is sent to Alipay as is but parsed for JSON by WeChat. orderId is echoed back in
 * PayResult, and callback receives the outcome. release sets activity to null once the outcome is
 * delivered.
 */
package com.dalretec.doctor.pay.common;

import android.app.Activity;

public class PayRequest {
    private PayType payType;
    private String orderInfo;
    private String orderId;
    private PayListener callback;
    private Activity activity;
    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public PayType getPayType() {
        return payType;
    }

    public void setPayType(PayType payType) {
        this.payType = payType;
    }

    public PayListener getCallback() {
        return callback;
    }

    public void setCallback(PayListener callback) {
        this.callback = callback;
    }
}
