/*
 * Bottom-docked share sheet that sends either a link card or an image through PlatformManager to
 * one of three targets. Callers start it with goToPage or goToPageForSharePic, which pack the
 * content into Intent extras; onCreate reads them back, docks the window and wires the four
 * buttons. A share button shows loading, records sharingType, tracks the click and starts the
 * share with a fresh ShareCallback. The callback shows a toast and finishes the activity with a
 * result intent giving the outcome and platform; only the newest callback stays attached.
 */
package com.dalretec.doctor.module.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.R;
import com.dalretec.doctor.config.AppConfig;
import com.dalretec.doctor.event.BaseEvent;
import com.dalretec.doctor.manager.track.DRTrack;
import com.dalretec.doctor.platform.PlatformLoginError;
import com.dalretec.doctor.platform.PlatformManager;
import com.dalretec.doctor.platform.ShareListener;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.manager.ActivityManager;
import com.dalretec.doctor.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务说明：分享
 */
public class ShareActivity extends BaseActivity implements View.OnClickListener {

    /**
     * One of "wechat", "moments" or "QQ" once a share button is pressed; kept across recreation
     * through the saved instance state.
     */
    private String sharingType;
    private String shareTitle;
    private String shareContent;
    private String shareIcon;
    /**
     * When non-null, every share button takes the image path and the text fields are ignored.
     */
    private byte[] shareImage;
    /**
     * 分享的链接地址
     */
    private String shareLink;
    /**
     * The one callback still bound to this activity; createCallback replaces it and onDestroy
     * detaches it.
     */
    private ShareCallback shareCallback;
    /**
     * 点击埋点
     */
    private int shareClickEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so the fields are already filled while the base
        // class sets up.
        readIntentExtras();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        onRetry();
        bindClickListeners();
        // Restores the value written under the same key by onSaveInstanceState.
        if (savedInstanceState != null) {
            sharingType = savedInstanceState.getString("sharingType");
        }
    }

    /**
     * Pins the window to the bottom of the screen and stretches it to the full screen width.
     */
    private void onRetry() {
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = DocRabApp.getScreenWidth();
        getWindow().setAttributes(lp);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        shareTitle = intent.getStringExtra("extra_share_title");
        shareContent = intent.getStringExtra("extra_share_content");
        shareIcon = intent.getStringExtra("extra_share_icon");
        shareLink = intent.getStringExtra("extra_share_link");
        shareImage = intent.getByteArrayExtra("extra_share_image");
        // Defaults to 0 when the caller sent no event, which makes trackShare record nothing.
        shareClickEvent = intent.getIntExtra("extra_share_click_event", 0);
    }

    private void bindClickListeners() {
        findViewById(R.id.share_wx_friends).setOnClickListener(this);
        findViewById(R.id.share_wx_moments).setOnClickListener(this);
        findViewById(R.id.share_QQ).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putString("sharingType", sharingType);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to the analytics agent before it is handled.
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_cancel:
                finish();
                break;
            case R.id.share_wx_friends:
                // Loading stays until onPause hides it or a callback finishes the page.
                showDefaultLoading();
                sharingType = "wechat";
                trackShare();
                // With image bytes the picture is shared, otherwise a link card from title,
                // content, link and icon; the number given to createCallback names the target: 1
                // friends, 2 moments, 3 QQ.
                if (null != shareImage) {
                    PlatformManager.sharePicWithWXFrients(shareImage, createCallback(1));
                } else {
                    PlatformManager.shareWithWXFrients(shareTitle, shareContent,
                            shareLink, shareIcon, createCallback(1));
                }
                break;
            case R.id.share_wx_moments:
                showDefaultLoading();
                sharingType = "moments";
                trackShare();
                if (null != shareImage) {
                    PlatformManager.sharePicWithWXMoments(shareImage, createCallback(2));
                } else {
                    PlatformManager.shareWithWXMoments(shareTitle, shareContent,
                            shareLink, shareIcon, createCallback(2));
                }
                break;
            case R.id.share_QQ:
                showDefaultLoading();
                sharingType = "QQ";
                trackShare();
                if (null != shareImage) {
                    // The QQ image share also gets a folder path under AppConfig.imagesDir.
                    PlatformManager.sharePicWithQQ(this, shareImage, AppConfig.imagesDir + "/share",
                            createCallback(3));
                } else {
                    PlatformManager.shareWithQQ(this, shareTitle, shareContent,
                            shareLink, shareIcon, createCallback(3));
                }
                break;
            default:
                break;
        }
    }

    private void trackShare() {
        // Nothing is tracked without a nonzero event id; shareToMarker copies sharingType, and any
        // other type sends empty params.
        if (shareClickEvent != 0) {
            Map<String, Object> params = new HashMap<>();
            switch (sharingType) {
                case "wechat":
                    params.put("shareToMarker", "wechat");
                    break;
                case "QQ":
                    params.put("shareToMarker", "QQ");
                    break;
                case "moments":
                    params.put("shareToMarker", "moments");
                    break;
                default:
                    break;
            }
            DRTrack.track(shareClickEvent, params);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the loading indicator whenever the page leaves the foreground, including while a
        // share is in progress.
        hideLoading();
    }

    /**
     * Detaching the previous callback first means a late answer to an earlier attempt only shows
     * its toast and cannot finish this page a second time or report the wrong platform.
     */
    private ShareListener createCallback(int platform) {
        if (shareCallback != null) {
            shareCallback.detach();
        }
        shareCallback = new ShareCallback(this, platform);
        return shareCallback;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detached so a result arriving after destruction only shows a toast and does not touch
        // this activity.
        if (shareCallback != null) {
            shareCallback.detach();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to PlatformManager.onActivityResultShare after the base class
        // handles it.
        PlatformManager.onActivityResultShare(requestCode, resultCode, data);
    }

    /**
     * Holds the activity in a field that detach clears; the toast shows in every case, but
     * finishing happens only while attached, and each outcome detaches itself so it finishes at
     * most once.
     */
    private static class ShareCallback implements ShareListener {
        private ShareActivity activity;
        private int platform;

        public ShareCallback(ShareActivity activity, int callState) {
            this.activity = activity;
            this.platform = callState;
        }

        @Override
        public void onSuccess() {
            ToastUtils.showShortToast("分享成功");
            if (activity != null) {
                activity.finishWithResult(0, platform);
                detach();
            }
        }

        @Override
        public void onError(PlatformLoginError err) {
            ToastUtils.showShortToast("分享失败");
            if (activity != null) {
                activity.finishWithResult(2, platform);
                detach();
            }
        }

        @Override
        public void onCancel() {
            ToastUtils.showShortToast("分享取消");
            if (activity != null) {
                activity.finishWithResult(1, platform);
                detach();
            }
        }

        public void detach() {
            activity = null;
        }
    }

    /**
     * Image bytes take priority: when bytes is set, only the image and the event id are sent and
     * the text fields are not.
     */
    public static void goToPage(Context context, ShareModel shareModel, int requestCode) {
        Intent intent = new Intent(context, ShareActivity.class);
        if (null != shareModel.bytes) {
            intent.putExtra("extra_share_image", shareModel.bytes);
        } else {
            intent.putExtra("extra_share_title", shareModel.title);
            intent.putExtra("extra_share_content", shareModel.content);
            intent.putExtra("extra_share_icon", shareModel.icon);
            intent.putExtra("extra_share_link", shareModel.link);
        }
        intent.putExtra("extra_share_click_event", shareModel.shareClickEvent);
        openActivity(context, intent, requestCode);
    }

    /**
     * Sends no click event, so shareClickEvent reads 0 and trackShare records nothing;
     * goToPageForSharePic behaves the same way.
     */
    public static void goToPage(Context context, String shareTitle, String shareContent, String shareLink,
                                String shareIcon, int requestCode) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("extra_share_title", shareTitle);
        intent.putExtra("extra_share_content", shareContent);
        intent.putExtra("extra_share_icon", shareIcon);
        intent.putExtra("extra_share_link", shareLink);
        openActivity(context, intent, requestCode);
    }

    /**
     * 分享图片
     */
    public static void goToPageForSharePic(Context context, byte[] shareImage, int requestCode) {
        Intent intent = new Intent(context, ShareActivity.class);
        intent.putExtra("extra_share_image", shareImage);
        openActivity(context, intent, requestCode);
    }

    /**
     * Does nothing when a ShareActivity is already current per ActivityManager or the context is
     * not an Activity. A positive requestCode starts it for a result, while 0 uses a plain
     * startActivity; either way the sheet enters with the bottom push animation.
     */
    public static void openActivity(Context context, Intent intent, int requestCode) {
        if (!(ActivityManager.getInstance().currentActivity() instanceof ShareActivity)) {
            if (context instanceof Activity) {
                if (requestCode > 0) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                } else {
                    context.startActivity(intent);
                }
                ((Activity) context).overridePendingTransition(R.anim.push_bottom_in, android.R.anim.fade_out);
            }
        }
    }

    /**
     * Every exit, including cancel and finishWithResult, plays the reverse animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, R.anim.push_bottom_out);
    }

    /**
     * Always sets RESULT_OK; the outcome is in the result extra (0 success, 1 cancel, 2 error) and
     * sharePlatform holds 1, 2 or 3 as given to createCallback.
     */
    private void finishWithResult(int result, int platform) {
        Intent intent = new Intent();
        intent.putExtra("result", result);
        intent.putExtra("sharePlatform", platform);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public static class ShareEvent implements BaseEvent {
        private String payload;

        public String getPayload() {
            return payload;
        }
    }

}
