/*
 * Runs the splash screen, which moves on only when three flags are all true: a 2-second minimum
 * display, runtime permissions granted, and a known customer id. Each source sets its flag and
 * then calls enterMainIfReady, which opens the main screen, routes the optional jump URL and
 * finishes. The customer id comes from UserManager, or from a network fetch when none is stored; a
 * failed fetch shows a retry layout that fetches again. Denied permissions bring up a dialog that
 * requests them again, opens app settings, or closes. The screen also chooses a channel logo from
 * assets and zeroes per-run counters.
 */
package com.dalretec.doctor.module.init;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.dalretec.doctor.R;
import com.dalretec.doctor.framework.APPEnvironment;
import com.dalretec.doctor.im.rong.RongYunManager;
import com.dalretec.doctor.image.DRImageLoader;
import com.dalretec.doctor.image.fresco.DRImageView;
import com.dalretec.doctor.lib.hybrid.DRWebView;
import com.dalretec.doctor.manager.DRRouterManager;
import com.dalretec.doctor.manager.UserManager;
import com.dalretec.doctor.module.common.layout.DrRetryLayout;
import com.dalretec.doctor.module.main.MainActivity;
import com.dalretec.doctor.module.user.bind.BindUserInfoHelper;
import com.dalretec.doctor.net.controller.UserController;
import com.dalretec.doctor.push.DRPushManager;
import com.dalretec.doctor.ubt.DRUBT;
import com.dalretec.doctor.ui.BaseActivity;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.ChannelUtil;
import com.dalretec.doctor.utils.LogUtils;
import com.dalretec.doctor.utils.SPUtils;
import com.dalretec.doctor.utils.ToastUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.IOException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LaunchActivity extends BaseActivity {

    /**
     * Static, so the chosen logo URL and the loaded flag outlive this activity; both are set only
     * when a matching asset is found.
     */
    public static String channelLogoUrl;
    public static boolean channelLogoLoaded;
    /**
     * Holds the minimum-display timer; its callbacks are removed in onDestroy so a destroyed
     * screen does not try to enter main.
     */
    private Handler handler3;
    /**
     * This flag and the two below are the readiness gates read by isReadyToEnter. Each is set once
     * and never cleared in this class.
     */
    public boolean splashTimeout;
    private boolean permissionsGranted;
    private boolean customerIdReady;

    private DrRetryLayout retryLayout;
    /**
     * Comes from the "extra_jump_url" extra and may be null; it is passed to DRRouterManager.open
     * unchanged.
     */
    private String jumpUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance that is not the root of its task finishes without layout, timer, fetch or
        // permission requests, so none of the startup steps run again.
        if (!isTaskRoot()) {
            finish();
        } else {
            setContentView(R.layout.activity_launch);

            // Must run before the fetch paths, because it assigns retryLayout, which the failure
            // callbacks show.
            onRetry();

            // 启动页最短展示时间
            handler3 = new Handler();
            // After 2000 ms the timer sets the last timing gate. An earlier call to
            // enterMainIfReady cannot pass before this fires.
            handler3.postDelayed(new Runnable() {
                @Override
                public void run() {
                    splashTimeout = true;
                    enterMainIfReady();
                }
            }, 2000);

            checkLoginState();

            requestPermissions();

            resetDailyCounters();
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        jumpUrl = intent.getStringExtra("extra_jump_url");
    }

    private void setRetryLayoutVisible(boolean visible) {
        // INVISIBLE keeps the layout's space, so hiding it does not shift the logos.
        retryLayout.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    private void onRetry() {
        DRImageView channelLogoView = (DRImageView) findViewById(R.id.icon_channel_brand);
        final View tuboshi_middle = findViewById(R.id.icon_tuboshi_middle);
        View tuboshi_bottom = findViewById(R.id.icon_tuboshi_bottom);

        //显示渠道启动页
        final String channelName = ChannelUtil.getExtra(this, "first_publish_logo");
        if (!TextUtils.isEmpty(channelName)) {
            AssetManager assetManager = getAssets();
            try {
                String[] filenames = assetManager.list("channel_logo");
                String nameWithSuffix = channelName + ".png";
                for (String filename : filenames) {
                    if (TextUtils.equals(filename, nameWithSuffix)) {
                        channelLogoUrl = "asset:///channel_logo/" + filename;
                        DRImageLoader.loadUrl(channelLogoView, channelLogoUrl, null);
                        channelLogoLoaded = true;
                        break;
                    }
                }
            } catch (IOException e) {
                // A failure to list assets is only printed, and the default logo layout follows.
                e.printStackTrace();
            }
        }

        // channelLogoLoaded is static, so once one instance sets it, later instances in the same
        // process show the channel layout even if they find no match.
        if (channelLogoLoaded) {
            channelLogoView.setVisibility(View.VISIBLE);
            tuboshi_middle.setVisibility(View.VISIBLE);
            tuboshi_bottom.setVisibility(View.GONE);
        } else {
            channelLogoView.setVisibility(View.GONE);
            tuboshi_middle.setVisibility(View.GONE);
            tuboshi_bottom.setVisibility(View.VISIBLE);
        }

        retryLayout = (DrRetryLayout) findViewById(R.id.retry_ui);
        // The retry layout is shown only by fetchCustomerId failures; retrying hides it and
        // fetches again.
        retryLayout.setRetryListener(new DrRetryLayout.RetryListener() {
            @Override
            public void onRetry() {
                setRetryLayoutVisible(false);
                fetchCustomerId();
            }
        });
    }

    /**
     * 重置每次启动的计数器
     */
    private void resetDailyCounters() {
        // Both counters go to zero on every launch that gets past the task-root check, not once
        // per calendar day.
        SPUtils.getInstance().put("PERRUN_PAGE_HOUSE_RESOURCE_ACCESS_COUNT", 0);
        SPUtils.getInstance().put("PERRUN_EVALUATE_PUBLISH_COUNT", 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler3 != null) {
            handler3.removeCallbacksAndMessages(null);
        }
        DRPushManager.clearClientIdCreatedListener();
    }

    private void checkLoginState() {
        // With no stored id, readiness is decided later in the fetch callbacks; with a stored id
        // it is ready at once, and RongIM connects only for a logged-in user.
        if (!UserManager.getInstance().hasCustomerId()) {
            fetchCustomerId();
        } else {
            APPEnvironment.setCustomerId(UserManager.getInstance().getCustomerId());
            customerIdReady = true;
            new BindUserInfoHelper().tryBind();
            if (UserManager.getInstance().getUser().isLogin()) {
                connectRongIM();
            }

            enterMainIfReady();
        }
    }

    private void fetchCustomerId() {
        UserController.getCustomerId(Integer.class)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new DataCallback2<Integer>() {
                    @Override
                    public void onFailure(String msg, int status) {
                        LogUtils.d("startGetCustomerId......msg......" + msg);
                        ToastUtils.showShortToast("初始化失败，请确认你的网络连接");
                        setRetryLayoutVisible(true);
                    }

                    @Override
                    public void onSuccess(Integer id) {
                        LogUtils.d("startGetCustomerId......success......" + id);
                        // A non-positive id is handled like a network failure: the user gets a
                        // toast and the retry layout, and customerIdReady stays false.
                        if (id <= 0) {
                            ToastUtils.showShortToast("初始化失败，请重试启动");
                            setRetryLayoutVisible(true);
                        } else {
                            customerIdReady = true;
                            // Storing the id means the next launch takes checkLoginState's cached
                            // path and skips the fetch.
                            UserManager.getInstance().updateCustomerId(id);
                            APPEnvironment.setCustomerId(id);
                            new BindUserInfoHelper().tryBind();
                            enterMainIfReady();
                        }
                    }
                });
    }

    private void connectRongIM() {
        RongYunManager.getInStance().connectIfNeeded();
    }

    private void initUserAgentAndStats() {
        // Reads the default user agent from a new DRWebView and passes it with "Rabbit"; this runs
        // only when entering main.
        APPEnvironment.setUserAgent(new DRWebView(this).getSettings().getUserAgentString(), "Rabbit");
        DRUBT.init();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
        final RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                )
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // RxPermissions gives one Boolean for the whole request, true only when
                        // all five permissions are granted.
                        if (aBoolean) {
                            permissionsGranted = true;
                            enterMainIfReady();
                        } else {
                            rxPermissions.shouldShowRequestPermissionRationale(LaunchActivity.this,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                            );

                            StringBuilder stringBuilder = new StringBuilder();
                            // A value other than 0 (PERMISSION_GRANTED) marks a missing
                            // permission. Example: storage and fine location denied gives
                            // "存储空间,定位信息". The write-storage and coarse-location permissions are
                            // not checked one by one.
                            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != 0) {
                                stringBuilder.append("存储空间");
                            }
                            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != 0) {
                                if (stringBuilder.length() != 0) {
                                    stringBuilder.append(",");
                                }
                                stringBuilder.append("设备信息");
                            }
                            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != 0) {
                                if (stringBuilder.length() != 0) {
                                    stringBuilder.append(",");
                                }
                                stringBuilder.append("定位信息");
                            }

                            showPermissionDialog("获取权限", stringBuilder.toString());
                        }
                    }
                });
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void showPermissionDialog(String title, String msg) {
        // No dialog is built once the inherited destroyed flag is set.
        if (!destroyed) {
            AlertDialog.Builder permissionBuilder = new AlertDialog.Builder(LaunchActivity.this, android.R.style.Theme_Material_Light_Dialog_MinWidth)
                    .setTitle(title)
                    .setMessage(String.format("由于兔博士无法获取%s的权限，不能正常运行，请开启权限后再使用", msg))
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            // If the system would still show a rationale for storage or phone
                            // state, the request is made again. Otherwise this app's settings page
                            // opens and the splash finishes, so the user relaunches after
                            // granting.
                            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)
                                    || shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                                requestPermissions();
                            } else {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.fromParts("package", "com.dalretec.doctor", null));
                                startActivity(intent);
                                finish();
                            }
                        }
                    })
                    .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            // Refusing closes the splash without entering main.
                            finish();
                        }
                    });
            if (permissionBuilder instanceof AlertDialog.Builder) {
                VdsAgent.showAlertDialogBuilder((AlertDialog.Builder) permissionBuilder);
                return;
            }
            permissionBuilder.show();
        }
    }

    private void enterMainIfReady() {
        // Called from the timer, from the permission callback and from both customer-id paths, so
        // whichever sets the last flag moves on to main.
        if (isReadyToEnter()) {
            initUserAgentAndStats();
            MainActivity.goToPage(this);
            //打开启动时传入的跳转链接
            DRRouterManager.open(this, jumpUrl);
            // Zero animations make the switch from splash to main immediate.
            overridePendingTransition(0, 0);
            finish();
        }
    }

    private boolean isReadyToEnter() {
        return permissionsGranted && customerIdReady && splashTimeout;
    }

    /**
     * Starts the splash with a URL to open after the main screen; NEW_TASK is added when the
     * context is not an Activity.
     */
    public static void launchActivity(Context context, String jumpUrl) {
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.putExtra("extra_jump_url", jumpUrl);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
