/*
 * Application subclass that, in the main process only, publishes the static instance and starts
 * the SDKs in a fixed order. The order is screen size, crash handler, login/share/IM/payment
 * platforms with the channel and the remote resource config, map SDK, push, analytics (release
 * only) and tracking. The static screen-size and network helpers read through that instance, so
 * they rely on onCreate having run in the main process. MultiDex is installed in attachBaseContext
 * so that classes in secondary dex files can load before onCreate.
 */
package com.dalretec.doctor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.multidex.MultiDex;

import com.baidu.mapapi.SDKInitializer;
import com.growingio.android.sdk.collection.Configuration;
import com.growingio.android.sdk.collection.GrowingIO;
import com.dalretec.doctor.config.AppConfig;
import com.dalretec.doctor.config.RongYunConfig;
import com.dalretec.doctor.framework.APPEnvironment;
import com.dalretec.doctor.framework.BaseApplication;
import com.dalretec.doctor.im.rong.RongYunManager;
import com.dalretec.doctor.lib.hybrid.SchemeManager;
import com.dalretec.doctor.manager.track.EventIdNameManager;
import com.dalretec.doctor.net.controller.ResourceController;
import com.dalretec.doctor.net.controller.bean.resource.ResourceConfigModel;
import com.dalretec.doctor.pay.PayManager;
import com.dalretec.doctor.platform.PlatformManager;
import com.dalretec.doctor.push.DRPushManager;
import com.dalretec.doctor.ubt.DRUBT;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.BitmapUtils;
import com.dalretec.doctor.utils.DisplayUtils;
import com.dalretec.doctor.utils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.zhuge.analysis.stat.ZhugeSDK;

/**
 * 项目的application .
 */
public class DocRabApp extends BaseApplication {

    // global instance
    private static DocRabApp instance = null;

    /**
     * Pixel sizes filled by updateScreenSize; the getters refill them on demand while they are 0
     * or negative.
     */
    public static int screenWidth;
    public static int screenHeight;

    public static DocRabApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Other processes of the app skip both steps, so getInstance returns null there.
        if (isMainProcess()) {
            // Set before initSdks because updateScreenSize and initCrashHandler both read
            // instance.
            instance = this;
            initSdks();
        }
    }

    private void initSdks() {
        updateScreenSize();
        // Installed early so that exceptions thrown by the SDK setup below also go through
        // CrashHandler.
        initCrashHandler();
        initPlatforms();
        SDKInitializer.initialize(this);
        DRPushManager.initPushSdk();
        initAnalytics();
        initTracking();
    }

    private void initAnalytics() {
        // GrowingIO, Umeng and the crash reporter start only when debugging is off.
        if (!AppConfig.debugEnabled) {
            initGrowingIO();

            initUmeng();

            initCrashReport();
        }
    }

    private void initTracking() {
        // ActivityTracker registers itself on EventBus in its constructor, so fragment tracking
        // starts here too.
        registerActivityLifecycleCallbacks(new ActivityTracker());
        EventIdNameManager.init();

        if (AppConfig.debugEnabled) {
            // Debug output for the Zhuge SDK is switched on before init in debug builds only.
            ZhugeSDK.getInstance().openDebug();
            ZhugeSDK.getInstance().openLog();
        }
        ZhugeSDK.getInstance().init(getApplicationContext(), "YOUR_ZHUGE_APP_KEY", AppConfig.channel);
    }

    private void initCrashReport() {
        if (AppConfig.debugEnabled) {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_DEBUG_APP_ID", AppConfig.debugEnabled);
        } else {
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_RELEASE_APP_ID", AppConfig.debugEnabled);
        }
    }

    private void initUmeng() {
        MobclickAgent.startWithConfigure(
                new MobclickAgent.UMAnalyticsConfig(this, "YOUR_UMENG_APP_KEY", AppConfig.channel));
        MobclickAgent.setDebugMode(AppConfig.debugEnabled);
        // With Umeng's own crash capture off, uncaught exceptions reach Umeng only through
        // CrashHandler's reportError call.
        MobclickAgent.setCatchUncaughtExceptions(false);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must run in attachBaseContext, before onCreate, so classes in secondary dex
        // files are loadable when the SDKs start.
        MultiDex.install(this);
    }

    /**
     * 初始化各个第三方平台
     */
    private void initPlatforms() {
        // Sets the app channel and starts the resource-config request before the platform SDKs
        // below are initialized.
        initChannel();

        //初始化QQ和微信
        PlatformManager.init(this, "YOUR_QQ_APP_ID", "YOUR_WECHAT_APP_ID", "YOUR_APP_SECRET");
        //初始化新浪
        PlatformManager.initSina(this, "YOUR_WEIBO_APP_KEY", "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,"
                        + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                        + "follow_app_official_microblog,"
                        + "invitation_write");
        //初始化用于一键分享的默认图片
        try {
            // The share icon is saved to the cache dir as "share_logo"; any failure only leaves
            // the default share image path unset.
            Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.share_icon);
            String path = BitmapUtils.saveImage(bitmap, "share_logo", AppConfig.cacheDir);
            PlatformManager.initShareDefaultImagePath(path);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //初始化融云
        RongYunManager.getInStance().init(this, RongYunConfig.rongYunAppKey);

        //初始化支付
        PayManager.init(true);
        PayManager.initWXPay("YOUR_WECHAT_APP_ID");
    }

    private void initChannel() {
        APPEnvironment.setAppChannel(AppConfig.channel);
        loadResourceConfig();
    }

    private void loadResourceConfig() {

        // Asynchronous: the UBT and scheme settings are applied when the response arrives, and on
        // failure they stay unconfigured.
        ResourceController.getResourceConfig().subscribe(new DataCallback2<ResourceConfigModel>() {
            @Override
            public void onSuccess(ResourceConfigModel data) {
                // Each section is applied only when the response contains it.
                if (data != null) {
                    if (data.getUbt() != null)
                        DRUBT.initConfig(data.getUbt());
                    if (data.getSchema() != null)
                        SchemeManager.initBlackList(data.getSchema().getExternalLinkBlackList());
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
            }
        });

    }

    /**
     * 抓取异常,保存在本地
     */
    private void initCrashHandler() {
        // instance was set to this in onCreate just before initSdks, so the handler gets the
        // application context.
        CrashHandler.getInstance().init(instance);
    }

    private void initGrowingIO() {
        GrowingIO.startWithConfiguration(this, new Configuration()
                .useID()
                .trackAllFragments()
                .setChannel(AppConfig.channel));
    }

    /**
     * 计算手机屏幕的宽和高
     */
    public void updateScreenSize() {
        // Reads the display size through the static instance, so this needs onCreate to have set
        // it.
        screenWidth = DisplayUtils.getDisplayWidthPixels(instance);
        screenHeight = DisplayUtils.getDisplayHeightPixels(instance);
        LogUtils.d("---> 手机屏幕宽 mScreenWidth = "
                + screenWidth + " 高 mScreenHeight ="
                + screenHeight);
    }

    public static int getScreenWidth() {
        // Covers calls made before updateScreenSize has run or when it stored 0.
        if (screenWidth <= 0) {
            screenWidth = DisplayUtils.getDisplayWidthPixels(instance);
        }
        return screenWidth;
    }

    public static int getScreenHeight() {
        if (screenHeight <= 0) {
            screenHeight = DisplayUtils.getDisplayHeightPixels(instance);
        }
        return screenHeight;
    }

    /**
     * 判断网络是否已经连接
     */
    public static boolean isNetworkConnected() {
        // Any exception, including a null instance or service, counts as connected.
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // A network that is still connecting already counts as connected.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting())
                return true;
        } catch (Exception e) {
            // 无法判断时按已连接处理
            return true;
        }

        // No active network, or one neither connected nor connecting.
        return false;
    }
}
