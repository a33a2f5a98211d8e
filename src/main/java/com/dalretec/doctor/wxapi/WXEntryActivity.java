/*
 * Receives WeChat SDK results for login and sharing. Each intent, the first one and any later one,
 * is handed to PlatformManager.handleWXIntent together with this activity, which implements
 * IWXAPIEventHandler. onResp sorts a response by its command type and then by its error code into
 * PlatformManager's success, cancel or error calls. Both onReq and onResp end with finish().
 */
package com.dalretec.doctor.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalretec.doctor.platform.PlatformManager;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信登录、分享的结果页：微信把结果发到 <包名>.wxapi.WXEntryActivity，这里交给 PlatformManager，再关闭自己
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PlatformManager.handleWXIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent() calls see this result rather than
        // the intent the activity was created with.
        setIntent(intent);
        PlatformManager.handleWXIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not acted on; the activity only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH:
                // 登录：成功时交出授权码和 state
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    // The cast holds only under COMMAND_SENDAUTH, where the SDK delivers a
                    // SendAuth.Resp carrying the code and state.
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    PlatformManager.loginWXSuccess(authResp.code, authResp.state);
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    PlatformManager.loginWXCancel();
                } else {
                    PlatformManager.loginWXError(resp.errCode, resp.errStr);
                }
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                // 分享
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    PlatformManager.shareWXSuccess();
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    PlatformManager.shareWXCancel();
                } else {
                    PlatformManager.shareWXError(resp.errCode, resp.errStr);
                }
                break;
            // Responses of any other command type get no PlatformManager call, but they still
            // reach finish() below.
            default:
                break;
        }
        finish();
    }
}
