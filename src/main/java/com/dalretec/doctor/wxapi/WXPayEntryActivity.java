/*
 * Receives WeChat Pay results. Incoming intents go to PayManager.handleWXIntent with this activity
 * as the event handler. A pay response is then mapped by its error code to PayManager's success,
 * cancel or error call, and the activity closes in every case.
 */
package com.dalretec.doctor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalretec.doctor.pay.PayManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付的结果页：微信把支付结果发到 <包名>.wxapi.WXPayEntryActivity，这里交给 PayManager，再关闭自己。
 * 支付是否成功仍以服务器查询的订单状态为准。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayManager.handleWXIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        PayManager.handleWXIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests are ignored, and closing is all that happens.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other command types are dropped without any PayManager call, but the
        // activity still finishes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                PayManager.payWXSuccess();
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                PayManager.payWXCancel();
            } else {
                PayManager.payWXError(resp.errCode, resp.errStr);
            }
        }
        finish();
    }
}
