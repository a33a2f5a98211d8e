/*
 * Wraps the Tencent QQ SDK behind a lazily created singleton for login and for sharing images and
 * news links. init must run first, and login and shareNews throw NullPointerException while no
 * Tencent instance exists. Login takes two steps. The SDK's authorization result reaches a cached
 * listener through onLoginActivityResult; that listener stores openid and token on the Tencent
 * instance and then requests the user profile, whose listener builds a PlatformUserInfo. Outcomes
 * go out through BasePlatform's dispatch methods to the callbacks set by setLoginListener and
 * setShareListener, with codes -201 to -204 for local failures.
 */
package com.dalretec.doctor.platform.qq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalretec.doctor.platform.BasePlatform;
import com.dalretec.doctor.platform.PlatformLoginCallback;
import com.dalretec.doctor.platform.PlatformLoginError;
import com.dalretec.doctor.platform.PlatformType;
import com.dalretec.doctor.platform.PlatformUserInfo;
import com.dalretec.doctor.platform.ShareListener;
import com.dalretec.doctor.R;
import com.dalretec.doctor.utils.DRFileUtils;
import com.dalretec.doctor.utils.LogUtils;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public class QQPlatform extends BasePlatform {

    /**
     * Created on the first getInstance call and kept afterwards; the private constructor makes
     * getInstance the only way to obtain it.
     */
    private static QQPlatform instance = null;
    /**
     * Guards the null check and creation in getInstance, so two threads calling it together cannot
     * each construct an instance.
     */
    private static final ReentrantLock lock = new ReentrantLock();

    /**
     * Null until init runs; login, sharing and the post-login session storage all go through this
     * one SDK instance.
     */
    private Tencent tencent;
    /**
     * Built on the first login and reused by every later login, so it keeps the context from that
     * first call. onLoginActivityResult hands this same listener to the SDK.
     */
    private IUiListener loginListener;
    /**
     * Local image that shareNews sends when no article image URL is given; it is only set through
     * setImagePath.
     */
    private String imagePath;

    private QQPlatform() {
        super();
    }

    /**
     * 获得QQ登录单例对象
     *
     * @return QQ登录单例对象
     */
    public static QQPlatform getInstance() {
        // Every call takes the lock, not just the first, so the check and the creation always
        // happen together under it.
        try {
            lock.lock();
            if (instance == null) {
                instance = new QQPlatform();
            }
        } finally {
            lock.unlock();
        }

        return instance;
    }

    /**
     * 初始化QQ登录所需参数
     *
     * @param appId   appId appId
     * @param context 上下文
     */
    public void init(String appId, Context context) {
        // Replaces any earlier Tencent instance; later calls and the login listener use whichever
        // instance was created last.
        tencent = Tencent.createInstance(appId, context);
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * 发起QQ登录接口
     *
     * @param activity 上下文
     */
    public void login(Activity activity) {
        if (tencent == null) {
            throw new NullPointerException(
                    "tencentInstance is null,call Platform.init in Applicatio");
        }
        // Must run before tencent.login so the listener already exists when the result is routed
        // back through onLoginActivityResult.
        prepareLoginListener(activity);
        // Requests the "all" scope; the outcome does not come back as a return value but through
        // the activity result and loginListener.
        tencent.login(activity, "all", loginListener);
    }

    /**
     * 根据图片文件分享图片
     *
     * @param activity  上下文
     * @param bitmap    图片
     * @param imagePath 图片保存路径
     */
    public void shareImage(Activity activity, byte[] bitmap, String imagePath) {
        // Writes the bytes to a file in doInBackground on a worker thread, then shares from
        // onPostExecute on the main thread. THREAD_POOL_EXECUTOR runs the task in parallel instead
        // of queueing it behind other AsyncTasks.
        new AsyncTask<byte[], Integer, String>() {

            @Override
            protected String doInBackground(byte[]... params) {
                // A millisecond timestamp keeps successive share files apart; two shares in the
                // same millisecond would get the same name.
                String fileName = "rabbit_sahre_" + System.currentTimeMillis();
                // The imagePath parameter of shareImage is used here, not the field of the same
                // name that shareNews reads.
                String imageLocalUrl = DRFileUtils.getFileAbsolutePath(imagePath, fileName);
                DRFileUtils.saveImageByBytes(params[0], imageLocalUrl);
                return imageLocalUrl;
            }

            @Override
            protected void onPostExecute(String result) {
                // result is the local path written by doInBackground, so sharing starts only after
                // the file exists.
                sendToQQ(result);
            }

            protected void sendToQQ(String imageLocalUrl) {
                Bundle params = new Bundle();
                params.putString("imageLocalUrl", imageLocalUrl);
                params.putString("appName",
                        activity.getResources().getString(R.string.app_name));
                params.putInt("req_type", 5);

                // Passing the temporary file path lets every callback branch delete the file once
                // QQ has finished with it.
                tencent.shareToQQ(activity, params, createShareCallback(imageLocalUrl));
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, bitmap);
    }

    /**
     * 分享文章
     *
     * @param activity   上下文
     * @param title      分享标题
     * @param summary    分享内容
     * @param targetUrl  分享链接
     * @param artilePath 文章图片地址
     */
    public void shareNews(Activity activity, String title, String summary, String targetUrl,
                          String artilePath) {
        if (tencent == null) {
            throw new NullPointerException(
                    "tencentInstance is null,call Platform.init in Applicatio");
        }
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", targetUrl);
        // A non-empty artilePath goes out as a remote imageUrl; otherwise the local file from
        // setImagePath is sent as imageLocalUrl, which is null if setImagePath was never called.
        if (!TextUtils.isEmpty(artilePath)) {
            params.putString("imageUrl", artilePath);
        } else {
            params.putString("imageLocalUrl", getImagePath());
        }
        // No temporary file was created for this share, so the listener has no path to delete.
        tencent.shareToQQ(activity, params, createShareListener());
    }

    private String getImagePath() {
        return imagePath;
    }

    private IUiListener createShareListener() {
        return createShareCallback(null);
    }

    /**
     * Each branch deletes the given file before dispatching, so a temporary share image is removed
     * on success, error and cancel alike. Errors are wrapped with the SDK's own code and message.
     */
    private IUiListener createShareCallback(final String imagePath) {
        return new IUiListener() {
            @Override
            public void onComplete(Object response) {
                DRFileUtils.deleteFile(imagePath);
                QQPlatform.this.dispatchShareSuccess();
            }

            @Override
            public void onError(UiError e) {
                DRFileUtils.deleteFile(imagePath);
                QQPlatform.this.dispatchShareError(new PlatformLoginError(e.errorCode, e.errorMessage));
            }

            @Override
            public void onCancel() {
                DRFileUtils.deleteFile(imagePath);
                QQPlatform.this.dispatchShareCancel();
            }
        };
    }

    /**
     * 创建QQ登录回调监听
     */
    private void prepareLoginListener(final Context context) {
        // Only the first call creates the listener; later calls leave the existing one and its
        // captured context in place.
        if (loginListener == null) {
            loginListener = new IUiListener() {

                @Override
                public void onComplete(Object response) {
                    LogUtils.d("qq login success");
                    // A completion without data is reported as -201.
                    if (response == null) {
                        QQPlatform
                                .this
                                .dispatchLoginError(new PlatformLoginError(-201,
                                        "获取登录授权数据失败"));
                    } else {
                        try {
                            // If the response is not a JSONObject, or ret, openid, access_token or
                            // expires_in is missing, an exception is thrown here; it is caught
                            // below and reported as -202.
                            JSONObject jsonResponse = (JSONObject) response;
                            int ret = jsonResponse.getInt("ret");
                            LogUtils.d("ret=" + ret);

                            if (ret == 0) {
                                String openId = jsonResponse.getString("openid");
                                String accessToken = jsonResponse.getString("access_token");
                                String expires = jsonResponse.getString("expires_in");
                                // The session is stored on the Tencent instance before the user
                                // info request, because requestUserInfo reads it back through
                                // tencent.getQQToken().
                                tencent.setOpenId(openId);
                                tencent.setAccessToken(accessToken, expires);
                                // Uses the context captured when this listener was first built.
                                requestUserInfo(context, openId, accessToken);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            QQPlatform
                                    .this
                                    .dispatchLoginError(new PlatformLoginError(-202,
                                            "解析登录授权数据失败"));
                        }
                    }
                }

                @Override
                public void onError(UiError e) {
                    LogUtils.d("qq login error");
                    // Keeps the SDK's code, message and detail.
                    QQPlatform.this.dispatchLoginError(new PlatformLoginError(e.errorCode, e.errorMessage, e.errorDetail));
                }

                @Override
                public void onCancel() {
                    LogUtils.d("qq login cancel");
                    QQPlatform.this.dispatchLoginCancel();
                }
            };
        }
    }

    /**
     * 请求QQ授权用户信息
     *
     * @param context     请求时使用的上下文
     * @param openId      登录成功后返回的openId
     * @param accessToken 登录成功后返回的accessToken
     */
    private void requestUserInfo(final Context context, final String openId,
                                 final String accessToken) {
        // Reads back the session stored by the login listener through getQQToken, so it must be
        // called after setOpenId and setAccessToken.
        UserInfo qqUserInfo = new UserInfo(context, tencent.getQQToken());
        qqUserInfo.getUserInfo(createUserInfoListener(openId, accessToken));
    }

    /**
     * openId and accessToken are captured here, so the final PlatformUserInfo carries the login
     * session's values and not anything from the profile reply.
     */
    private IUiListener createUserInfoListener(final String openId,
                                               final String accessToken) {
        return new IUiListener() {

            @Override
            public void onComplete(Object response) {
                LogUtils.d("qq getUserInfo success");
                if (response == null) {
                    QQPlatform
                            .this
                            .dispatchLoginError(new PlatformLoginError(-203,
                                    "获取授权用户数据失败"));
                } else {
                    try {
                        JSONObject jsonResponse = (JSONObject) response;
                        // optInt yields 0 when "ret" is absent, so such a reply counts as success.
                        // A non-zero ret becomes the error code and is sent with the "msg" text.
                        int ret = jsonResponse.optInt("ret");
                        if (ret != 0) {
                            QQPlatform
                                    .this
                                    .dispatchLoginError(new PlatformLoginError(ret, jsonResponse.optString("msg")));
                        } else {
                            LogUtils.d("json=" + jsonResponse);
                            // optString yields an empty string for a missing key, so avatar and
                            // nickname can be empty but never null.
                            String avatar = jsonResponse.optString("figureurl_qq_2");
                            String nickName = jsonResponse.optString("nickname");
                            // Success is dispatched only when a login callback is set; without one
                            // the profile is not reported.
                            if (QQPlatform.this.loginCallback != null) {
                                PlatformUserInfo thirdUserInfo = new PlatformUserInfo();
                                thirdUserInfo.platform = PlatformType.QQ;
                                thirdUserInfo.uid = openId;
                                thirdUserInfo.token = accessToken;
                                thirdUserInfo.avatarUrl = avatar;
                                thirdUserInfo.nickname = nickName;
                                QQPlatform.this.dispatchLoginSuccess(thirdUserInfo);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        QQPlatform
                                .this
                                .dispatchLoginError(new PlatformLoginError(-204,
                                        "解析授权用户数据失败"));
                    }
                }
            }

            @Override
            public void onError(UiError e) {
                LogUtils.d("qq getUserInfo error");
                QQPlatform.this.dispatchLoginError(new PlatformLoginError(e.errorCode, e.errorMessage, e.errorDetail));
            }

            @Override
            public void onCancel() {
                LogUtils.d("qq getUserInfo cancel");
                // Cancelling the profile request is reported the same way as cancelling the login
                // itself.
                QQPlatform.this.dispatchLoginCancel();
            }
        };
    }

    /**
     * 在Activity处于响应返回值状态是调用QQ登录和授权接口
     *
     * @param requestCode Activity回调requestCode
     * @param resultCode Activity回调resultCode
     * @param data Activity回调data
     */
    public void onLoginActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the host activity's onActivityResult after login; the SDK routes the
        // result to loginListener, which starts the profile request.
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }

    /**
     * 在Activity处于响应返回值状态是调用QQ分享接口
     *
     * @param requestCode Activity回调requestCode
     * @param resultCode Activity回调resultCode
     * @param data Activity回调data
     */
    public void onShareActivityResult(int requestCode, int resultCode, Intent data) {
        // Builds a fresh listener with no file path, so results arriving through here are
        // dispatched but no temporary image is deleted.
        Tencent.onActivityResultData(requestCode, resultCode, data, createShareListener());
    }

    /**
     * 设置Login监听回调
     *
     * @param callback Login回调
     */
    public void setLoginListener(PlatformLoginCallback callback) {
        // Fills BasePlatform's loginCallback, which the profile listener checks before it reports
        // success.
        this.loginCallback = callback;
    }

    /**
     * 设置分享监听回调
     *
     * @param callback Share回调
     */
    public void setShareListener(ShareListener callback) {
        this.shareCallback = callback;
    }
}
