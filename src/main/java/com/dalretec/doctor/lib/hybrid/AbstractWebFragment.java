/*
 * Hosts a JS-bridge web view in a fragment with its own title bar, back and share buttons, and a
 * progress bar, set up from a serialized Builder passed as "arg_builder". onCreate reads the
 * builder and start URL. onCreateView then binds views, applies builder flags, configures the
 * clients, creates the message handler, registers bridge handlers and loads the URL, in that
 * order, because later steps use fields set by earlier ones. Page events and bridge replies drive
 * the title text, title-bar visibility and share button, and subclasses receive share data through
 * onShare. A weakly held Handler hides the progress bar and acts as a delayed fallback for back
 * requests.
 */
package com.dalretec.doctor.lib.hybrid;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.framework.APPEnvironment;
import com.dalretec.doctor.lib.hybrid.webview.WebViewDispatcher;
import com.dalretec.doctor.lib.hybrid.webview.WebViewListener;
import com.dalretec.doctor.lib.hybrid.webview.UrlInterceptor;
import com.dalretec.doctor.lib.hybrid.protocol.legacy.GoBackHandler;
import com.dalretec.doctor.lib.hybrid.protocol.legacy.InitTitleHandler;
import com.dalretec.doctor.lib.hybrid.protocol.legacy.ShareDataHandler;
import com.dalretec.doctor.lib.hybrid.protocol.bridge.BridgeInitTitleHandler;
import com.dalretec.doctor.lib.hybrid.protocol.bridge.CallBackHandler;
import com.dalretec.doctor.lib.hybrid.protocol.bridge.ShareLinkHandler;
import com.dalretec.doctor.lib.hybrid.protocol.bridge.SharePicHandler;
import com.dalretec.doctor.lib.hybrid.protocol.model.InitTitleModel;
import com.dalretec.doctor.lib.hybrid.protocol.model.ShareDataModel;
import com.dalretec.doctor.lib.hybrid.util.WebUtil;
import com.dalretec.doctor.ui.BaseFragment;
import com.dalretec.doctor.ui.util.StatusBarCompat;
import com.dalretec.doctor.utils.LogUtils;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * 网页抽象类
 */
public abstract class AbstractWebFragment extends BaseFragment implements View.OnClickListener {

    private DRWebView webView;
    private TextView titleText;
    private View titleLayout;
    private ImageView shareButton;
    private ProgressBar progressBar;
    private ImageView backButton;
    /**
     * Set when hiding the title bar turned on translucent status. setTitleVisibility restores the
     * base status color only when this is true.
     */
    private boolean statusBarTranslucent;
    /**
     * Starts as the builder's URL and is overwritten on each page start and by loadUrl, so it
     * holds the latest URL.
     */
    protected String initialUrl;

    private MessageHandler handler;
    /**
     * Created lazily by either addListener overload. It stays null when nothing was added, which
     * is why every client callback checks it.
     */
    private WebViewDispatcher listenerManager;

    /**
     * Both share handlers are kept so that dispatchState can send result codes back through them.
     */
    private SharePicHandler shareDataHandler;
    private ShareLinkHandler shareHandler;

    /**
     * Read without null checks in setTitle, updateTitleVisibility and onProgressChanged, so the
     * fragment must be given arguments that hold a Builder.
     */
    private Builder builder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments(getArguments());
    }

    /**
     * Takes the Builder and uses its URL as the start page. An empty URL only shows a toast and
     * leaves initialUrl null.
     */
    protected void readArguments(Bundle arguments) {
        if (arguments != null) {
            builder = (Builder) arguments.getSerializable("arg_builder");
            if (arguments != null && !TextUtils.isEmpty(builder.url)) {
                initialUrl = builder.url;
            } else {
                showToast("参数错误");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_web, container, false);
        bindViews(layout);
        bindClickListeners();
        updateViews();
        configWebView();
        createHandler();
        registerHandlers();
        // Loads only after the clients and bridge handlers are attached, so the first page's
        // events and bridge calls are handled.
        webView.loadUrl(initialUrl);
        return layout;
    }


    private void bindViews(View layout) {
        webView = (DRWebView) layout.findViewById(R.id.webview);
        titleLayout = layout.findViewById(R.id.title_lay);
        titleText = (TextView) layout.findViewById(R.id.txt_title);
        backButton = (ImageView) layout.findViewById(R.id.iv_back);
        progressBar = (ProgressBar) layout.findViewById(R.id.progress);
        shareButton = (ImageView) layout.findViewById(R.id.iv_title_share);
    }

    /**
     * @return WebView控件
     */
    public DRWebView getWebView() {
        return webView;
    }

    private void bindClickListeners() {
        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        // Reports the click to the analytics agent before dispatching it.
        VdsAgent.onClick(this, view);
        if (view == shareButton) {
            clickShare(webView);
        } else if (view == backButton) {
            goBack();
        }
    }

    /**
     * Applies builder flags once at view creation. Title-bar visibility can change per page later
     * through updateTitleVisibility and applyTitleModel.
     */
    private void updateViews() {
        if (builder != null) {
            titleText.setText(builder.title);
            titleLayout.setVisibility(builder.hideTitleBar ? View.GONE : View.VISIBLE);
            backButton.setVisibility(builder.hideBackButton ? View.GONE : View.VISIBLE);
            progressBar.setVisibility(builder.hideProgress ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Asks the current page for its share data over a legacy bridge call; the reply is handed to
     * the subclass's onShare.
     */
    private void clickShare(DRWebView webView) {
        webView.callHandler(new ShareDataHandler(activity) {
            @Override
            public void onShareData(ShareDataModel shareData) {
                AbstractWebFragment.this.onShare(shareData);

            }
        });
    }

    /**
     * Receives share data from the share button and from the page-initiated picture and link share
     * handlers.
     */
    protected abstract void onShare(ShareDataModel shareData);

    /**
     * Must run before the first load, because onProgressChanged and goBack post to this handler.
     */
    protected void createHandler() {
        handler = new MessageHandler(this);
    }

    protected void configWebView() {
        CookieManager.getInstance().setAcceptCookie(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // No-cache mode together with clearCache(true) below makes every page load come from the
        // network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, allows the WebView's compatibility set of HTTP subresources on
            // HTTPS pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Lets pages start media playback without a user tap.
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.getSettings().setUserAgentString(APPEnvironment.getAppUserAgent());
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.clearCache(true);
        webView.setWebViewClient(new DRWebViewClient(webView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtils.d("load url =  " + url);
                initialUrl = url;
                updateTitleVisibility(url);
                super.onPageStarted(view, url, favicon);
                if (listenerManager != null) {
                    listenerManager.onPageStarted(view, url, favicon);
                }
            }

            //当加载webView时检测url
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                if (listenerManager != null) {
                    listenerManager.onReceivedError(view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogUtils.d("load current_url = " + url + ", initial_url = " + initialUrl);
                if (listenerManager != null && listenerManager.shouldOverrideUrl(view, url)) {
                    return true;
                }

                if (SchemeManager.isBlackUrl(url)) {
                    // 处理黑名单中的URL
                } else if (url.contains("tel:")) {
                    // 处理拨打电话
                    Uri uri = Uri.parse(url);
                    Intent intentCall = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intentCall);
                } else if (url.startsWith("http:") || url.startsWith("https:")) {
                    // Loading explicitly and then returning true keeps http(s) navigation inside
                    // this web view.
                    view.loadUrl(url);
                } else if (url.startsWith("intent") || url.startsWith("sms")) {
                    try {
                        // Schemes such as intent: or sms: are handed to whatever app resolves the
                        // VIEW intent.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        // If no activity can take the intent, the decision falls back to the
                        // bridge client's default.
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogUtils.d("Web onPageFinished url = " + url);
                hideProgress();
                requestTitle(url);
                if (listenerManager != null) {
                    listenerManager.onPageFinished(view, url);
                }
            }

        });
        VdsAgent.setWebChromeClient(webView, new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // When the builder hides progress, progress updates are ignored entirely.
                if (!builder.hideProgress) {
                    if (newProgress == 100) {
                        view.requestFocus();
                        // At 100 the hide is posted through the handler. Handling one MSG_PROGRESS
                        // also clears any others still queued, so repeated 100 reports collapse
                        // into one.
                        Message msg = handler.obtainMessage(MSG_PROGRESS);
                        msg.obj = view.getUrl();
                        handler.sendMessage(msg);
                    } else {
                        progressBar.setVisibility(View.VISIBLE);
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                String url = view.getUrl();
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(title)) {
                    if (url.endsWith(title)) {
                        title = "";
                    }
                }
                setTitle(title);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning true marks the console message as handled once it has been logged.
                LogUtils.d(consoleMessage.message());
                return true;
            }


        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads are not handled in-app; the URL is opened with a VIEW intent, and any
                // failure is only printed.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        webView.requestFocus(View.FOCUS_DOWN);
    }


    /**
     * Registers the handlers the page can call: title init, page close, and picture and link
     * share. Both share variants go to onShare.
     */
    protected void registerHandlers() {
        webView.registerHandler(new BridgeInitTitleHandler(activity) {

            @Override
            public void onInitTitle(InitTitleModel data) {

                AbstractWebFragment.this.applyTitleModel(data);
            }
        });

        webView.registerHandler(new CallBackHandler(activity) {
            @Override
            public void onClosePage(boolean isForceClose) {
                AbstractWebFragment.this.finishOrGoBack(isForceClose);
            }
        });
        shareDataHandler = new SharePicHandler(activity) {


            @Override
            public void onSharePic(ShareDataModel shareData) {
                AbstractWebFragment.this.onShare(shareData);
            }
        };
        webView.registerHandler(shareDataHandler);

        shareHandler = new ShareLinkHandler(activity) {
            @Override
            public void onShareLink(ShareDataModel shareData) {
                AbstractWebFragment.this.onShare(shareData);
            }
        };
        webView.registerHandler(shareHandler);
    }


    @Override
    public void onDestroyView() {
        // Clearing all queued messages stops a pending MSG_CLOSE_PAGE or MSG_PROGRESS from acting
        // on a destroyed view.
        WebUtil.destroyWebView(webView);
        handler.removeCallbacksAndMessages(null);
        if (listenerManager != null) {
            listenerManager.clearListeners();
        }
        super.onDestroyView();
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void requestTitle(String url) {
        webView.callHandler(new InitTitleHandler(activity) {
            @Override
            public void onInitTitle(InitTitleModel data) {

                AbstractWebFragment.this.applyTitleModel(data);
            }
        });
    }

    private void updateTitleVisibility(String url) {
        // With the title bar enabled, "isHideTitle=1" anywhere in the URL hides it. For example,
        // "/page?isHideTitle=1" hides the bar, while "/page?isHideTitle=0" shows it.
        if (!builder.hideTitleBar) {
            if (url.contains("isHideTitle=1")) {
                setTitleVisibility(View.GONE);
            } else {
                setTitleVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * An empty model title keeps the current title. The share button and title-bar visibility are
     * always taken from the model.
     */
    private void applyTitleModel(InitTitleModel model) {
        if (model != null) {
            if (!TextUtils.isEmpty(model.getTitle())) {
                setTitle(model.getTitle());
            }
            shareButton.setVisibility(model.isShowShare() ? View.VISIBLE : View.GONE);
            setTitleVisibility(model.isHideTitle() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Ignored when the builder's hideTitleText is set.
     */
    public void setTitle(String title) {
        if (!builder.hideTitleText) {
            titleText.setText(title);
        }
    }

    /**
     * Hiding makes the status bar translucent and transparent and lets content extend under it.
     * Showing restores the base color and window fitting only if an earlier hide enabled
     * translucency. Nothing happens when the builder hides the title bar.
     */
    private void setTitleVisibility(int visible) {

        if (!builder.hideTitleBar) {
            if (visible == View.GONE) {
                // 需要隐藏状态栏，将统一标题头内容区域顶到状态栏上面
                statusBarTranslucent = StatusBarCompat.setTranslucentStatus(activity);
                StatusBarCompat.compat(activity, R.color.transparent);
                StatusBarCompat.setFitsSystemWindows(activity, false);
            } else {

                // 需要显示，增加状态栏，整体下移
                if (statusBarTranslucent) {
                    StatusBarCompat.compat(activity, R.color.app_base_color);
                    StatusBarCompat.setFitsSystemWindows(activity);
                }
                statusBarTranslucent = false;
            }
            titleLayout.setVisibility(visible);
        }
    }

    /**
     * With history, asks the page whether it handles back itself and arms a 100 ms MSG_CLOSE_PAGE
     * fallback. The page's reply cancels that fallback. Removing any pending fallback first keeps
     * only one armed when back is pressed repeatedly. Without history, the activity finishes at
     * once.
     */
    public void goBack() {
        if (webView.canGoBack()) {
            handler.removeMessages(MSG_CLOSE_PAGE);
            handler.sendEmptyMessageDelayed(MSG_CLOSE_PAGE, 100);
            requestGoBack();
        } else {
            activity.finish();
        }
    }

    private void requestGoBack() {
        webView.callHandler(new GoBackHandler(activity) {
            @Override
            public void onGoBack(boolean b) {
                AbstractWebFragment.this.handler.removeMessages(MSG_CLOSE_PAGE);
                // A false reply with history steps back in the web view; a true reply, or no
                // history, finishes the activity.
                if (!b && AbstractWebFragment.this.webView.canGoBack()) {
                    AbstractWebFragment.this.webView.goBack();
                } else {
                    AbstractWebFragment.this.activity.finish();
                }
            }
        });
    }


    /**
     * Called when the page asks to close. Forced closes finish immediately; otherwise the call
     * behaves like the back button.
     */
    private void finishOrGoBack(boolean isForce) {
        if (isForce) {
            activity.finish();
        } else {

            goBack();
        }
    }


    /**
     * What codes for MessageHandler.
     */
    private static final int MSG_CLOSE_PAGE = 2;

    private static final int MSG_PROGRESS = 1;

    /**
     * Holds the fragment weakly so queued messages don't keep it alive. Messages that arrive after
     * the fragment is collected are ignored.
     */
    private static class MessageHandler extends Handler {

        private final WeakReference<AbstractWebFragment> fragmentRef;

        MessageHandler(AbstractWebFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AbstractWebFragment fragment = fragmentRef.get();
            if (fragment != null && !Thread.currentThread().isInterrupted()) {
                switch (msg.what) {
                    case MSG_PROGRESS:
                        removeMessages(MSG_PROGRESS);
                        fragment.hideProgress();
                        break;
                    case MSG_CLOSE_PAGE:
                        LogUtils.i("DRWebActivity goBack closePage by handle delayed");
                        // Runs only if the page gave no back reply within the 100 ms delay.
                        removeMessages(MSG_CLOSE_PAGE);
                        if (fragment.webView.canGoBack()) {
                            fragment.webView.goBack();
                        } else {
                            fragment.activity.finish();
                        }
                        break;
                }
            }
        }

    }


    /**
     * Sends a share result code to the page through both share handlers. These are set in
     * registerHandlers, so this must not be called before onCreateView.
     */
    public void dispatchState(int resultCode) {
        shareHandler.sendResult(resultCode);
        shareDataHandler.sendResult(resultCode);
    }

    public void loadUrl(String url) {
        // Ignores an empty URL, and ignores calls made before the view exists.
        if (!TextUtils.isEmpty(url) && webView != null) {
            initialUrl = url;
            webView.loadUrl(initialUrl);
        }
    }

    private void showToast(String msg) {
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        if (toast instanceof Toast) {
            VdsAgent.showToast(toast);
        } else {
            toast.show();
        }

    }

    /**
     * 添加监听接口
     *
     * @see WebViewListener
     */
    public void addListener(WebViewListener listener) {
        // The dispatcher created here receives page events from the web view client callbacks.
        if (listenerManager == null) listenerManager = new WebViewDispatcher();
        listenerManager.addListener(listener);
    }

    /**
     * 添加URL拦截接口
     *
     * @see UrlInterceptor
     */
    public void addListener(UrlInterceptor interceptor) {
        // The interceptor is consulted first in shouldOverrideUrlLoading and can claim any URL.
        if (listenerManager == null) listenerManager = new WebViewDispatcher();
        listenerManager.setUrlInterceptor(interceptor);
    }

    /**
     * Serializable so it can travel in the fragment's arguments bundle under "arg_builder".
     * Setters return this so calls can be chained.
     */
    public static class Builder implements Serializable {

        private String url;
        private boolean hideTitleBar;
        private CharSequence title;
        private boolean hideTitleText;
        private boolean hideBackButton;
        private boolean hideProgress;


        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setHideTitleBar(boolean hideTitleBar) {
            this.hideTitleBar = hideTitleBar;
            return this;
        }


        public Builder setHideBackButton(boolean hideBackButton) {
            this.hideBackButton = hideBackButton;
            return this;
        }


        public Builder setHideProgress(boolean hideProgress) {
            this.hideProgress = hideProgress;
            return this;
        }

    }

}
