/*
 * Drives WeChat login and sharing through the IWXAPI created in init. Login sends an auth request
 * tagged with a random state. onLoginCode checks that state, exchanges the code for a session
 * through WXController, then fetches the user profile to build a PlatformUserInfo. Image and web
 * page shares build a WXMediaMessage with a thumbnail and send it to a chat or to the timeline.
 * The loginState, thumbPath, appId and appSecret fields carry data between these steps. Results go
 * out through BasePlatform's dispatch methods, using -101 to -105 for local failures.
 */
package com.dalretec.doctor.platform.wx;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.dalretec.doctor.platform.BasePlatform;
import com.dalretec.doctor.platform.PlatformLoginCallback;
import com.dalretec.doctor.platform.PlatformLoginError;
import com.dalretec.doctor.platform.PlatformType;
import com.dalretec.doctor.platform.PlatformUserInfo;
import com.dalretec.doctor.platform.ShareListener;
import com.dalretec.doctor.platform.wx.model.WXSessionModel;
import com.dalretec.doctor.platform.wx.model.WXUserModel;
import com.dalretec.doctor.platform.wx.net.WXController;
import com.dalretec.doctor.platform.wx.net.WXResultSubscriber;
import com.dalretec.doctor.utils.BitmapUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.SecureRandom;
import java.util.concurrent.locks.ReentrantLock;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Singleton wrapper over the WeChat open SDK for login and sharing. WeChat answers through an
 * entry activity, which calls handleIntent and then the on* methods.
 */
public class WXPlatform extends BasePlatform {

    private static WXPlatform instance = null;
    private static final ReentrantLock lock = new ReentrantLock();
    /**
     * One generator serves every login state; SecureRandom keeps the states hard to predict.
     */
    private static final SecureRandom STATE_RANDOM = new SecureRandom();

    /**
     * Null until init runs; login and both share methods throw NullPointerException while it is
     * missing.
     */
    private IWXAPI api;
    /**
     * State of the single pending login. login sets it and onLoginCode clears it, so at most one
     * callback can match it.
     */
    private String loginState;
    /**
     * Fallback thumbnail file that shareWebpage uses when the article image is missing or fails to
     * load.
     */
    private String thumbPath;
    /**
     * appId and appSecret are kept only for the code-for-session exchange in fetchSessionToken.
     */
    private String appId;
    private String appSecret;

    private WXPlatform() {
        super();
    }

    /**
     * 获得微信登录单例对象
     *
     * @return 微信登录单例对象
     */
    public static WXPlatform getInstance() {
        try {
            lock.lock();
            if (instance == null) {
                instance = new WXPlatform();
            }
        } finally {
            lock.unlock();
        }

        return instance;
    }

    public void init(String appId, String appSecret, Context applicationContext) {
        this.appId = appId;
        this.appSecret = appSecret;
        // 通过APP_ID创建发到微信终端的api实例
        api = WXAPIFactory.createWXAPI(applicationContext, appId, true);
        // 将应用的appId注册到微信
        api.registerApp(appId);
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    /**
     * 发起微信登录接口
     *
     * @param callback 登录回调
     */
    public void login(PlatformLoginCallback callback) {
        if (api == null) {
            throw new NullPointerException("wxapi is null,call Platform.init in Applicatio");
        }

        // The callback is stored before the install check, so the -101 error reaches this caller.
        this.loginCallback = callback;

        if (!api.isWXAppInstalled()) {
            // 提示建议安装微信客户端
            dispatchLoginError(new PlatformLoginError(-101, "请安装微信客户端！"));
            return;
        }

        // send oauth request
        SendAuth.Req req = new SendAuth.Req();
        // The user-info scope is requested, and the state is stored before the request is sent so
        // onLoginCode can compare against it.
        req.scope = "snsapi_userinfo";
        loginState = generateLoginState();
        req.state = loginState;
        api.sendReq(req);
    }

    /**
     * The 16 random bytes become 32 lowercase hex digits after the fixed prefix. b & 0xff turns a
     * byte of -1 into 255, so it prints as "ff" instead of a sign-extended value.
     */
    private String generateLoginState() {
        byte[] bytes = new byte[16];
        STATE_RANDOM.nextBytes(bytes);
        StringBuilder builder = new StringBuilder("docrab_wx_login_");
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }

    /**
     * 分享图片
     *
     * @param shareScene 0 分享到好友(WXSceneSession),其他 分享到朋友圈(WXSceneTimeline)
     * @param bitmap     图片
     * @param callback   分享回调
     */
    public void shareImage(int shareScene, byte[] bitmap, ShareListener callback) {
        if (api == null) {
            throw new NullPointerException("wxapi is null,call Platform.init in Applicatio");
        }

        // Set before the install check so the -101 error reaches this share's callback.
        this.shareCallback = callback;

        if (!api.isWXAppInstalled()) {
            // 提示建议安装微信客户端
            dispatchShareError(new PlatformLoginError(-101, "请安装微信客户端！"));
            return;
        }

        // The full image bytes go into the message unchanged; only the thumbnail below is scaled.
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;
        Bitmap shareBitmap = BitmapFactory.decodeByteArray(bitmap, 0, bitmap.length);
        // decodeByteArray returns null for bytes it cannot decode; that case is reported as -104
        // before any scaling is done.
        if (shareBitmap == null) {
            dispatchShareError(new PlatformLoginError(-104, "分享的图片无效"));
            return;
        }
        // Integer division by 200 gives a shrink factor for each side, and the larger one is
        // applied to both. Flooring can leave a side above 200: 1080x1920 gives 5 and 9, so the
        // scale is 9 and the thumbnail is 120x213.
        int thumbWidth = shareBitmap.getWidth() / 200;
        int thumbHeight = shareBitmap.getHeight() / 200;
        int scaleValue = thumbWidth > thumbHeight ? thumbWidth : thumbHeight;
        // An image under 200 pixels on both sides gives 0, which would divide by zero below;
        // clamping to 1 keeps its size.
        if (scaleValue < 1) {
            // 图片小于缩略图尺寸时不缩小
            scaleValue = 1;
        }
        Bitmap thumbBitmap = Bitmap
                .createScaledBitmap(shareBitmap, shareBitmap.getWidth() / scaleValue,
                        shareBitmap.getHeight() / scaleValue, true);
        // shareBitmap can be recycled now when thumbBitmap is a separate scaled copy, since
        // imageObject holds the original bytes.
        if (thumbBitmap != shareBitmap) {
            shareBitmap.recycle();
        }
        message.thumbData = BitmapUtils.bmpToByteArray(thumbBitmap, true);

        SendMessageToWX.Req wxRequest = new SendMessageToWX.Req();
        wxRequest.transaction = generateTransaction("img");
        wxRequest.message = message;
        // 0 sends the image to a chat; any other value sends it to the timeline.
        wxRequest.scene = shareScene == 0 ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(wxRequest);
    }

    /**
     * 分享文摘
     *
     * @param title          分享标题
     * @param description    分享描述
     * @param url            分享链接
     * @param artileImageUrl 分享链接的图片地址
     * @param shareScene     0 分享到好友(WXSceneSession),其他 分享到朋友圈(WXSceneTimeline)
     * @param callback       分享回调
     */
    public void shareWebpage(final String title, final String description, final String url,
                             final String artileImageUrl, final int shareScene, ShareListener callback) {
        if (api == null) {
            throw new NullPointerException("wxapi is null,call Platform.init in Applicatio");
        }

        this.shareCallback = callback;

        if (!api.isWXAppInstalled()) {
            // 提示建议安装微信客户端
            dispatchShareError(new PlatformLoginError(-101, "请安装微信客户端！"));
            return;
        }

        // The thumbnail is loaded in doInBackground on a worker thread, and the request is sent
        // from onPostExecute on the main thread.
        new AsyncTask<String, Integer, WXMediaMessage>() {

            @Override
            protected WXMediaMessage doInBackground(String... params) {
                return buildMessage(params);
            }

            @Override
            protected void onPostExecute(WXMediaMessage wxMessage) {
                sendMessage(wxMessage);
            }

            protected WXMediaMessage buildMessage(String... params) {
                // The indices follow the argument order passed to executeOnExecutor (title,
                // description, url, image URL), so the two orders must change together.
                String title = params[0];
                String description = params[1];
                String url = params[2];
                String artileImageUrl = params[3];

                WXWebpageObject webpageobject = new WXWebpageObject();
                webpageobject.webpageUrl = url;
                WXMediaMessage message = new WXMediaMessage(webpageobject);
                message.title = title;
                message.description = description;
                try {
                    // The article image is tried first, and thumbPath is used if that throws or if
                    // the URL is empty. If the fallback also throws, the outer catch logs it and
                    // the message is sent without a thumbnail.
                    if (!TextUtils.isEmpty(artileImageUrl)) {
                        try {
                            message.setThumbImage(Bitmap.createScaledBitmap(
                                    BitmapUtils.GetLocalOrNetBitmap(artileImageUrl), 150, 150,
                                    true));
                        } catch (Exception e) {
                            message.setThumbImage(Bitmap.createScaledBitmap(
                                    BitmapFactory.decodeFile(thumbPath), 150, 150, true));
                        }
                    } else {
                        message.setThumbImage(Bitmap.createScaledBitmap(
                                BitmapFactory.decodeFile(thumbPath), 150, 150, true));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return message;
            }

            protected void sendMessage(WXMediaMessage wxMessage) {
                SendMessageToWX.Req wxRequest = new SendMessageToWX.Req();
                wxRequest.transaction = generateTransaction("webpage");
                wxRequest.message = wxMessage;
                // shareScene is captured from the method parameter: 0 means a chat and anything
                // else the timeline.
                wxRequest.scene = shareScene == 0 ? SendMessageToWX.Req.WXSceneSession
                        : SendMessageToWX.Req.WXSceneTimeline;
                api.sendReq(wxRequest);
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, title, description, url,
                artileImageUrl);
    }

    /**
     * Returns the tag followed by the current milliseconds, for example "img" plus the millis; a
     * null tag gives the millis alone.
     */
    private String generateTransaction(String mediaTag) {
        return mediaTag == null ? String.valueOf(System.currentTimeMillis()) : mediaTag
                + System.currentTimeMillis();
    }

    private void fetchSessionToken(String code) {
        // The exchange combines appId and appSecret from init with the one-time code from WeChat.
        WXController.getSessionToken(appId, appSecret, code).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new WXResultSubscriber<WXSessionModel>() {
                    @Override
                    public void onSuccess(WXSessionModel response) {
                        handleSession(response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        WXPlatform.this.dispatchLoginError(new PlatformLoginError(-102,
                                "获取用户session失败"));
                    }

                    protected void handleSession(WXSessionModel result) {
                        // A session without an access_token is treated like a failed request and
                        // reported as -102.
                        if (result == null || TextUtils.isEmpty(result.access_token)) {
                            WXPlatform.this.dispatchLoginError(new PlatformLoginError(-102,
                                    "获取用户session失败"));
                        } else {
                            // The session's openid is used for the profile request and later
                            // becomes the uid.
                            fetchUserInfo(result.access_token, result.openid);
                        }
                    }
                });
    }

    /**
     * 接收微信返回的用户验证码
     *
     * @param code  微信返回的用户验证码
     * @param state 微信返回的状态信息
     */
    public void onLoginCode(String code, String state) {
        // The stored state is read and cleared before comparing, so each login accepts a single
        // callback. A repeated or foreign state, or a code that arrives with no pending login,
        // fails with -105 and nothing is fetched.
        String expectedState = loginState;
        loginState = null;
        if (expectedState == null || !expectedState.equals(state)) {
            dispatchLoginError(new PlatformLoginError(-105, "登录状态校验失败"));
            return;
        }
        fetchSessionToken(code);
    }

    private void fetchUserInfo(final String accessToken, final String openid) {
        WXController.getUserInfo(accessToken, openid).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new WXResultSubscriber<WXUserModel>() {
                    @Override
                    public void onSuccess(WXUserModel response) {
                        handleUser(response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        WXPlatform.this.dispatchLoginError(new PlatformLoginError(-103,
                                "获取用户信息失败"));
                    }

                    // The token and openid come from the session step; nickname and avatar come
                    // from the profile.
                    protected void handleUser(WXUserModel result) {
                        if (result == null) {
                            WXPlatform.this.dispatchLoginError(new PlatformLoginError(-103,
                                    "获取用户信息失败"));
                        } else {
                            PlatformUserInfo thirdUserInfo = new PlatformUserInfo();
                            thirdUserInfo.token = accessToken;
                            thirdUserInfo.uid = openid;
                            thirdUserInfo.platform = PlatformType.WX;
                            thirdUserInfo.nickname = result.nickname;
                            thirdUserInfo.avatarUrl = result.headimgurl;
                            WXPlatform.this.dispatchLoginSuccess(thirdUserInfo);
                        }
                    }

                });
    }

    /**
     * 发起登录请求失败
     *
     * @param code    错误码
     * @param message 错误信息
     */
    public void onLoginError(int code, String message) {
        // Lets the entry activity report login errors from WeChat with WeChat's own code and
        // message.
        dispatchLoginError(new PlatformLoginError(code, message));
    }

    /**
     * 发起登录请求取消
     */
    public void onLoginCancel() {
        dispatchLoginCancel();
    }

    /**
     * 发起分享请求成功
     */
    public void onShareSuccess() {
        // These share methods forward WeChat's share outcome to the callback stored by the last
        // share call.
        dispatchShareSuccess();
    }

    /**
     * 发起分享请求失败
     *
     * @param code    错误码
     * @param message 错误信息
     */
    public void onShareError(int code, String message) {
        dispatchShareError(new PlatformLoginError(code, message));
    }

    /**
     * 发起分享请求取消
     */
    public void onShareCancel() {
        dispatchShareCancel();
    }

    /**
     * 处理微信发出的向应用请求、 应用请求微信的回调
     *
     * @param intent  intent
     * @param handler 回调
     */
    public void handleIntent(Intent intent, IWXAPIEventHandler handler) {
        // Uses api without a null check, so init must have run before the entry activity calls
        // this.
        api.handleIntent(intent, handler);
    }
}
