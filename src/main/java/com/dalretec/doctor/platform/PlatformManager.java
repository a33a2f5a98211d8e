/*
 * Static facade for third-party login and sharing over the QQ, WeChat and Sina singletons. init
 * and initSina configure the platforms with app ids and the application context. The login and
 * share methods hand the caller's listener to a platform and start the flow. Results come back
 * only when the host calls onActivityResult, onActivityResultShare or the WX relay methods with
 * what it receives.
 */
package com.dalretec.doctor.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalretec.doctor.platform.qq.QQPlatform;
import com.dalretec.doctor.platform.sina.SinaPlatform;
import com.dalretec.doctor.platform.wx.WXPlatform;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class PlatformManager {

    public static void init(Context applicationContext,String qqAppId,String wxAppId,String wxAppSecret){
        QQPlatform.getInstance().init(qqAppId,applicationContext);
        WXPlatform.getInstance().init(wxAppId,wxAppSecret,applicationContext);

    }

    public static void initSina(Context applicationContext,String appKey, String redirectUrl, String scope){
        SinaPlatform.getInstance().init(applicationContext,appKey,redirectUrl,scope);
    }
    /**
     * The same path serves as QQ's image path and WeChat's thumbnail path.
     */
    public static void initShareDefaultImagePath(String path) {
        QQPlatform.getInstance().setImagePath(path);
        WXPlatform.getInstance().setThumbPath(path);
    }

    /**
     * The listener is set first, then login starts; the result returns later through
     * onActivityResult under QQ's request code.
     */
    public static void loginWithQQ(Activity activity, PlatformLoginCallback callback) {
        QQPlatform.getInstance().setLoginListener(callback);
        QQPlatform.getInstance().login(activity);
    }

    public static void loginWithWX(PlatformLoginCallback callback) {
        WXPlatform.getInstance().login(callback);
    }

    public static void loginWithSina(Activity activity,PlatformLoginCallback callback){
        SinaPlatform.getInstance().login(activity,callback);
    }

    /**
     * Only request code 11101 reaches QQ, so a 10103 share result is ignored here. Sina receives
     * every code unfiltered.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11101：QQ 登录请求码
        if(requestCode == 11101){
            QQPlatform.getInstance().onLoginActivityResult(requestCode, resultCode, data);
        }
        SinaPlatform.getInstance().onActivityResult(requestCode,resultCode,data);
    }

    public static void handleWXIntent(Intent i, IWXAPIEventHandler handler) {
        WXPlatform.getInstance().handleIntent(i, handler);
    }

    /**
     * Passes the authorization code and state reported by WeChat to WXPlatform.
     */
    public static void loginWXSuccess(String code, String state) {
        WXPlatform.getInstance().onLoginCode(code, state);
    }

    public static void loginWXError(int code, String message) {
        WXPlatform.getInstance().onLoginError(code, message);
    }

    public static void loginWXCancel(){
        WXPlatform.getInstance().onLoginCancel();
    }

    public static void shareWithQQ(Activity activity, String title, String text, String targetUrl, String imageUrl, ShareListener listener) {
        QQPlatform.getInstance().setShareListener(listener);
        QQPlatform.getInstance().shareNews(activity, title, text, targetUrl, imageUrl);
    }

    public static void sharePicWithQQ(Activity activity,byte[] imageBytes,String imageUrl,ShareListener listener){
        QQPlatform.getInstance().setShareListener(listener);
        QQPlatform.getInstance().shareImage(activity,imageBytes,imageUrl);
    }

    /**
     * The numeric argument picks the WeChat target: 0 for friends here, 1 for moments in
     * shareWithWXMoments. The image methods pass the same values as their first argument.
     */
    public static void shareWithWXFrients(String title, String text, String targetUrl, String imageUrl, ShareListener listener) {
        WXPlatform.getInstance().shareWebpage(title, text, targetUrl, imageUrl, 0, listener);
    }

    public static void shareWithWXMoments(String title, String text, String targetUrl, String imageUrl, ShareListener listener) {
        WXPlatform.getInstance().shareWebpage(title, text, targetUrl, imageUrl, 1, listener);
    }

    public static void sharePicWithWXFrients(byte[] imgBytes, ShareListener listener) {
        WXPlatform.getInstance().shareImage(0, imgBytes, listener);
    }

    public static void sharePicWithWXMoments(byte[] imgBytes, ShareListener listener) {
        WXPlatform.getInstance().shareImage(1, imgBytes, listener);
    }

    /**
     * Kept apart from onActivityResult, so a host must route QQ share results here too. Only
     * request code 10103 is forwarded.
     */
    public static void onActivityResultShare(int requestCode, int resultCode, Intent data) {
        // 10103：QQ 分享请求码
        if (requestCode == 10103) {
            QQPlatform.getInstance().onShareActivityResult(requestCode, resultCode, data);
        }
    }

    public static void shareWXSuccess() {
        WXPlatform.getInstance().onShareSuccess();
    }

    public static void shareWXError(int code, String message) {
        WXPlatform.getInstance().onShareError(code, message);
    }

    public static void shareWXCancel() {
        WXPlatform.getInstance().onShareCancel();
    }
}
