/*
 * WeChat Pay handler with one shared instance. attach registers the app id, checks that WeChat is
 * installed and new enough, then sends a PayReq built from the order info. The outcome arrives
 * later through handleIntent and the paySuccess, payError and payCancel methods, which PayManager
 * forwards. Because one instance serves every request, a second attach before the first outcome
 * replaces the stored request and listener.
 */
package com.dalretec.doctor.pay.wx;

import android.content.Intent;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.dalretec.doctor.pay.common.BasePay;
import com.dalretec.doctor.pay.common.PayConfig;
import com.dalretec.doctor.pay.common.PayPending;
import com.dalretec.doctor.pay.common.PayRequest;
import com.dalretec.doctor.pay.common.PayResult;
import com.dalretec.doctor.pay.common.PayType;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public class WXPay extends BasePay {
    private static WXPay instance;
    private static final ReentrantLock lock = new ReentrantLock();
    private IWXAPI api;
    private WXPay(){
    }

    /**
     * The lock ensures the instance is created only once, even when several threads call this at
     * the same time.
     */
    public static WXPay getInstance() {
        try {
            lock.lock();
            if (instance == null) {
                instance = new WXPay();
            }
        } finally {
            lock.unlock();
        }
        return instance;
    }

    @Override
    public void attach(PayRequest request) {
        super.attach(request);
        api = WXAPIFactory.createWXAPI(request.getActivity(), null);
        api.registerApp(PayConfig.wxAppId);
        // When WeChat is missing or too old, only a toast is shown. The listener is not notified
        // and stays attached until a later outcome or attach.
        if (!api.isWXAppInstalled() || api.getWXAppSupportAPI() < Build.PAY_SUPPORTED_SDK_INT) {
            Toast toast = Toast.makeText(request.getActivity(),"你的设备未安装微信, 请安装后重试", Toast.LENGTH_SHORT);
            if(toast instanceof Toast ){
                VdsAgent.showToast((Toast) toast);
            }else{
                toast.show();
            }
            return;
        }

        api.sendReq(buildPayReq(request.getOrderInfo()));
    }

    private BaseReq buildPayReq(String orderInfo) {
        PayReq payReq = new PayReq();
        // 取第一个冒号之后、最后一个右括号之前的部分，作为 json 解析
        try {
            // Example: for {"data":{"appid":"a"}} the text between the first colon and the last
            // brace is {"appid":"a"}. Parse errors are only logged, so the request is still sent
            // with whatever fields were set before the failure.
            String entityString = orderInfo.substring(orderInfo.indexOf(":") + 1, orderInfo.lastIndexOf("}")).trim();
            JSONObject json = new JSONObject(entityString);

            payReq.appId = json.optString("appid");// 应用APPID
            payReq.partnerId = json.optString("mch_id");// 商户号
            payReq.prepayId = json.optString("prepay_id");// 预支付订单号
            payReq.nonceStr = json.optString("nonce_str");// 随机字符串
            payReq.timeStamp = json.optString("timestamp");// 时间戳
            payReq.packageValue = "Sign=WXPay";// 固定值Sign=WXPay
            payReq.sign = json.optString("appSign");// 签名
        } catch (Exception e) {
            e.printStackTrace();
        }
        return payReq;
    }

    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (api != null) {
            api.handleIntent(intent, handler);
        }
    }

    /**
     * Without an attached request nothing is reported. payError and payCancel go straight to the
     * notify methods, which check the listener themselves.
     */
    public void paySuccess() {
        if (request != null) {
            notifySuccess(new PayResult(request.getOrderId(), PayType.WePay));
        }
    }

    public void payError(int code, String message) {
        notifyError(new PayPending(String.valueOf(code),message));
    }

    public void payCancel() {
        notifyCancel();
    }
}
