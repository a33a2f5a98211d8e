/*
 * Routes payment requests to Alipay or WeChat Pay and passes WeChat result events on to the WXPay
 * singleton. init stores the online flag in PayConfig and sets the Alipay SDK to the matching
 * online or sandbox environment. initWXPay stores the app id that WXPay registers each time a
 * request attaches.
 */
package com.dalretec.doctor.pay;

import android.content.Intent;

import com.alipay.sdk.app.EnvUtils;
import com.dalretec.doctor.pay.alipay.AlipayPay;
import com.dalretec.doctor.pay.common.PayConfig;
import com.dalretec.doctor.pay.common.PayRequest;
import com.dalretec.doctor.pay.wx.WXPay;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class PayManager {
    public static void init(boolean online) {
        PayConfig.online = online;
        EnvUtils.setEnv(PayConfig.online?EnvUtils.EnvEnum.ONLINE: EnvUtils.EnvEnum.SANDBOX);
    }

    public static void initWXPay(String wxAppId) {
        PayConfig.wxAppId = wxAppId;
    }

    /**
     * A null request does nothing. WePay reuses the WXPay singleton so that later intent callbacks
     * find the attached request, while each Alipay call gets a new AlipayPay.
     */
    public static void pay(PayRequest request) {
        if (request != null) {
            switch (request.getPayType()) {
                case WePay:
                    WXPay.getInstance().attach(request);
                    break;
                case Alipay:
                    new AlipayPay().attach(request);
                    break;
            }
        }
    }

    public static void handleWXIntent(Intent i, IWXAPIEventHandler handler) {
        WXPay.getInstance().handleIntent(i, handler);
    }

    public static void payWXSuccess() {
        WXPay.getInstance().paySuccess();
    }

    public static void payWXError(int code, String message) {
        WXPay.getInstance().payError(code, message);
    }

    public static void payWXCancel() {
        WXPay.getInstance().payCancel();
    }
}
