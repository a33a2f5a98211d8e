/*
 * Wraps the Sina Weibo SDK as a lazily created singleton for login only. init records the app key
 * and installs the SDK. login stores the callback and starts SSO authorization; on a valid token
 * it fetches the user's profile through UsersAPI and turns it into a PlatformUserInfo. The host
 * activity must pass its results to onActivityResult so the SsoHandler can finish authorization.
 * Outcomes go out through BasePlatform's dispatch methods, with -301 for authorization failures
 * and -302 for a failed profile request.
 */
package com.dalretec.doctor.platform.sina;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalretec.doctor.platform.BasePlatform;
import com.dalretec.doctor.platform.PlatformLoginCallback;
import com.dalretec.doctor.platform.PlatformLoginError;
import com.dalretec.doctor.platform.PlatformType;
import com.dalretec.doctor.platform.PlatformUserInfo;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.UsersAPI;
import com.sina.weibo.sdk.openapi.models.User;

import java.util.concurrent.locks.ReentrantLock;

public class SinaPlatform extends BasePlatform {
    private static SinaPlatform instance = null;
    /**
     * Guards the lazy creation in getInstance so concurrent first calls still produce a single
     * instance.
     */
    private static final ReentrantLock lock = new ReentrantLock();

    private AuthInfo authInfo;
    /**
     * Replaced on every login, so onActivityResult always forwards to the handler of the most
     * recent login.
     */
    private SsoHandler ssoHandler;
    /**
     * Kept from init because requestUserInfo needs the key again for the profile request.
     */
    private String appKey;

    private SinaPlatform() {
        super();
    }

    /**
     * 获得新浪登录单例对象
     *
     * @return 新浪登录单例对象
     */
    public static SinaPlatform getInstance() {
        try {
            lock.lock();
            if (instance == null) {
                instance = new SinaPlatform();
            }
        } finally {
            lock.unlock();
        }

        return instance;
    }

    /**
     * 初始化新浪登录所需参数
     *
     * @param context     上下文
     * @param appKey      应用APP_KEY
     * @param redirectUrl 应用回调页
     * @param scope       应用申请的高级权限
     */
    public void init(Context context, String appKey, String redirectUrl, String scope) {
        this.appKey = appKey;
        // The AuthInfo goes to WbSdk.install; SsoHandler is created only in login, so init must
        // run before login.
        authInfo = new AuthInfo(context, appKey, redirectUrl, scope);
        WbSdk.install(context, authInfo);
    }

    /**
     * 发起登录请求
     *
     * @param activity 上下文
     * @param callback 登录回调
     */
    public void login(Activity activity, PlatformLoginCallback callback) {
        // The callback is stored before authorization starts, so every dispatched result of this
        // attempt reaches this caller.
        this.loginCallback = callback;
        ssoHandler = new SsoHandler(activity);
        ssoHandler.authorize(createAuthListener(activity));
    }

    private WbAuthListener createAuthListener(final Activity activity) {
        return new WbAuthListener() {
            @Override
            public void onSuccess(final Oauth2AccessToken accessToken) {
                // A token can arrive without a valid session; that case is reported as -301 and no
                // profile is requested.
                if (accessToken.isSessionValid()) {
                    requestUserInfo(activity, appKey, accessToken);
                } else {
                    SinaPlatform
                            .this
                            .dispatchLoginError(new PlatformLoginError(-301, "获取accessToken失败"));
                }
            }

            @Override
            public void cancel() {
                SinaPlatform.this.dispatchLoginCancel();
            }

            @Override
            public void onFailure(WbConnectErrorMessage errorMessage) {
                // Connection failures share code -301 with an empty message; the SDK's error
                // details are not passed on.
                SinaPlatform.this.dispatchLoginError(new PlatformLoginError(-301, ""));
            }
        };
    }

    /**
     * 请求授权用户信息
     *
     * @param context     请求时使用的上下文
     * @param appKey      请求时使用的AppKey
     * @param accessToken 登录成功后返回的accessToken
     */
    private void requestUserInfo(Context context, String appKey,
                                 final Oauth2AccessToken accessToken) {
        // The uid arrives as a string and is parsed to a long for UsersAPI.show, so a non-numeric
        // uid throws NumberFormatException here.
        long uid = Long.parseLong(accessToken.getUid());
        UsersAPI usersAPI = new UsersAPI(context, appKey, accessToken);
        usersAPI.show(uid, new RequestListener() {

            @Override
            public void onComplete(String response) {
                // Avatar and name come from the parsed profile, while the token and uid are copied
                // from the access token.
                User weiboUser = User.parse(response);
                PlatformUserInfo thirdUserInfo = new PlatformUserInfo();
                thirdUserInfo.avatarUrl = weiboUser.avatar_large;
                thirdUserInfo.nickname = weiboUser.name;
                thirdUserInfo.platform = PlatformType.SINA;
                thirdUserInfo.token = accessToken.getToken();
                thirdUserInfo.uid = accessToken.getUid();
                SinaPlatform.this.dispatchLoginSuccess(thirdUserInfo);
            }

            @Override
            public void onWeiboException(WeiboException e) {
                // Any profile request exception is reported as -302 with an empty message.
                SinaPlatform.this.dispatchLoginError(new PlatformLoginError(-302, ""));
            }
        });
    }

    /**
     * 在Activity处于响应返回值状态是调用新浪登录和授权接口
     *
     * @param requestCode Activity回调requestCode
     * @param resultCode  Activity回调resultCode
     * @param data        Activity回调data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before the first login there is no SsoHandler, so a result arriving then is ignored.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
