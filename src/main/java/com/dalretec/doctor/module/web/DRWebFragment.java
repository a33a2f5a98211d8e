/*
 * Shows a web page inside the hybrid web framework and connects it to app features. Links using
 * the rabbit scheme go to DRRouterManager instead of loading. Page-finished and error events run
 * WebHelper scripts. Page script can call handlers for user info, login, opening URLs or maps,
 * city info and event tracking. The estateId query parameter of the initial URL is read once from
 * the fragment arguments. Both the page-finished scan and the rabbitJs bridge use it to report the
 * estate as offline. Share requests from the page start ShareActivity, and the hosting activity
 * passes the result back through dispatchState.
 */
package com.dalretec.doctor.module.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.dalretec.doctor.lib.hybrid.AbstractWebFragment;
import com.dalretec.doctor.lib.hybrid.DRWebView;
import com.dalretec.doctor.lib.hybrid.webview.WebViewListener;
import com.dalretec.doctor.lib.hybrid.protocol.bridge.CityInfoHandler;
import com.dalretec.doctor.lib.hybrid.protocol.bridge.OpenMapHandler;
import com.dalretec.doctor.lib.hybrid.protocol.bridge.OpenUrlHandler;
import com.dalretec.doctor.lib.hybrid.protocol.bridge.UploadEventHandler;
import com.dalretec.doctor.lib.hybrid.protocol.bridge.UserInfoHandler;
import com.dalretec.doctor.lib.hybrid.protocol.model.JSCityInfoModel;
import com.dalretec.doctor.lib.hybrid.protocol.model.JSUserInfoModel;
import com.dalretec.doctor.lib.hybrid.protocol.model.ShareDataModel;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.manager.location.CityManager;
import com.dalretec.doctor.manager.track.EventIdNameManager;
import com.dalretec.doctor.module.bean.DRUser;
import com.dalretec.doctor.module.share.ShareActivity;
import com.dalretec.doctor.module.share.ShareModel;
import com.dalretec.doctor.module.user.login.LoginActivity;
import com.dalretec.doctor.ubt.DRUBT;

import org.json.JSONObject;

public class DRWebFragment extends AbstractWebFragment {

    /**
     * This is zero when the initial URL has no numeric estateId, and WebHelper.scanOfflineHouse
     * then does nothing.
     */
    private int estateId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addListener(bindClickListeners());
        // The method reference fits the listener interface, so URL handling is added as a second
        // listener after the page-event one.
        addListener(this::handleUrl);
    }

    boolean handleUrl(WebView view, String url) {
        if (url.startsWith("rabbit")) {
            if (url.startsWith("rabbit://newWeb?url=")) {
                String router = url.replace("rabbit://newWeb?url=", "");
                DRRouterManager.open(getActivity(), router);
            } else {
                DRRouterManager.open(getActivity(), url);

            }
            return true;
        }
        return false;
    }

    @Override
    protected void readArguments(Bundle args) {
        super.readArguments(args);
        // Runs after the superclass has read the arguments, so it parses whatever initialUrl that
        // leaves.
        estateId = requestTitle(initialUrl);
    }

    /**
     * Returns the estateId query parameter as an int, for example 42 for "...?estateId=42". An
     * empty URL gives 0. A missing or non-numeric parameter makes parseInt throw, which is caught
     * here, so that also gives 0.
     */
    private int requestTitle(String url) {
        int eid = 0;
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                eid = Integer.parseInt(uri.getQueryParameter("estateId"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return eid;
    }

    @Override
    protected void configWebView() {
        super.configWebView();
        // The name rabbitJs must match the object that the script injected by
        // WebHelper.scanOfflineHouse calls.
        getWebView().addJavascriptInterface(new JsBridge(), "rabbitJs");
    }

    private WebViewListener bindClickListeners() {
        return new WebViewListener() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Each finished load is scanned with the estateId of the initial URL, not of the
                // page just loaded.
                WebHelper.scanOfflineHouse(view, url, estateId);
            }

            @Override
            public void onReceivedError(WebView view, String url) {
                // Element hiding runs only from the error callback, not after successful loads.
                WebHelper.hidePageElement(view, url);
            }
        };
    }

    @Override
    protected void onShare(ShareDataModel shareData) {
        // Type 1 shares a link built from the title, content, link and icon. Type 2 shares an
        // image decoded from Base64. Other types and a null model do nothing.
        if (shareData != null) {
            switch (shareData.getShareType()) {
                case 1:
                    ShareModel websiteModel = new ShareModel(
                            shareData.getTitle(),
                            shareData.getContent(),
                            shareData.getLink(),
                            shareData.getIcon(),
                            WebHelper.getShareEventIdByPage(shareData.getPageType()));
                    // 10000 and 10001 equal the hosting activities' REQUEST_CODE_SHARE and
                    // REQUEST_CODE_SHARE_QR_CODE, which their onActivityResult sends back to
                    // dispatchState.
                    ShareActivity.goToPage(activity, websiteModel, 10000);
                    break;
                case 2:
                    byte[] imageBytes = Base64.decode(shareData.getPicDataBase64(), Base64.DEFAULT);
                    ShareModel imageModel = new ShareModel(imageBytes,
                            WebHelper.getShareEventIdByPage(shareData.getPageType()));
                    ShareActivity.goToPage(activity, imageModel, 10001);
                    break;
            }
        }
    }

    @Override
    protected void registerHandlers() {
        super.registerHandlers();
        DRWebView drWebView = getWebView();
        drWebView.registerHandler(new UserInfoHandler(activity) {
            @Override
            public boolean openLoginIfLoggedOut() {
                // When the user is logged out, this opens LoginActivity and returns true; a
                // logged-in user gets false.
                if (!UserManager.getInstance().isUserLogin()) {
                    LoginActivity.goToPage(context);
                    return true;
                }
                return false;
            }

            @Override
            public JSUserInfoModel getUserInfoModel() {
                JSUserInfoModel jsUserInfoModel = new JSUserInfoModel();
                // Copies the current user's ids, access token, avatar, mobile and nickname into
                // the model returned to the page.
                DRUser drUser = UserManager.getInstance().getUser();
                jsUserInfoModel.setCustomerId(drUser.getCustomerId());
                jsUserInfoModel.setUserId(drUser.getUserId());
                jsUserInfoModel.setAccessToken(drUser.getAccessToken());
                jsUserInfoModel.setAvatarUrl(drUser.getAvatarUrl());
                jsUserInfoModel.setMobile(drUser.getMobile());
                jsUserInfoModel.setNickname(drUser.getNickname());
                return jsUserInfoModel;
            }
        });
        drWebView.registerHandler(new OpenUrlHandler(activity) {
            @Override
            public void onOpenUrl(String url) {
                DRRouterManager.open(DRWebFragment.this.activity, url);
            }
        });
        //打开地图
        drWebView.registerHandler(new OpenMapHandler(activity));
        //获取城市信息
        drWebView.registerHandler(new CityInfoHandler(activity) {
            @Override
            public JSCityInfoModel getCityInfo() {
                JSCityInfoModel cityInfoModel = new JSCityInfoModel();
                // City id and display name both come from the CityManager singleton at the moment
                // the page asks.
                cityInfoModel.setCityId(CityManager.getInstance().getCityId());
                cityInfoModel.setCityName(CityManager.getInstance().getDisplayCityName());
                return cityInfoModel;
            }
        });
        //事件打点
        drWebView.registerHandler(new UploadEventHandler(activity) {
            @Override
            public void onUploadEvent(int eventId, JSONObject eventValues) {
                // The event name is looked up from the id through EventIdNameManager and posted
                // along with the page's values.
                DRUBT.postEvent(eventId, EventIdNameManager.getEventName(eventId), eventValues);
            }
        });
    }

    public static DRWebFragment newInstance(Builder builder) {
        DRWebFragment fragment = new DRWebFragment();

        Bundle args = new Bundle();
        // The whole builder goes into the arguments as a Serializable, so the arguments hold
        // everything needed to rebuild the fragment.
        args.putSerializable("arg_builder", builder);
        fragment.setArguments(args);
        return fragment;
    }
    
    public class JsBridge {

        @JavascriptInterface
        public void offlineHouse() {
            // Takes no arguments, so the estate reported is always this fragment's estateId.
            WebHelper.offlineHouse((estateId));
        }
    }
}
