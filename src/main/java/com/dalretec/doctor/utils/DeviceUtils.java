/*
 * Gathers device and process facts for the app and holds two Android teardown workarounds. A
 * stable per-install identifier is built once by initDeviceId, saved in private shared preferences
 * and cached in a static field, so getDeviceId returns the same string across calls and across
 * launches. The other readers take Build fields, system settings, telephony data or /proc entries,
 * and several of them catch their own failures and return a fallback such as an empty string,
 * false or null. destroyWebView and fixInputMethodManagerLeak drop WebView and InputMethodManager
 * references to the views they hold.
 */
package com.dalretec.doctor.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.UUID;

public class DeviceUtils {

    /**
     * Process-wide cache of the generated identifier; it stays null until initDeviceId completes,
     * and after that getDeviceId reads it without touching preferences.
     */
    private static String cachedDeviceId;

    public static String getDeviceId(Context ctx) {
        String deviceId;
        // A null or empty cache triggers initialisation. If that throws, for example on a
        // malformed stored UUID string, the caller gets an empty string and the cache stays unset,
        // so the next call tries again.
        if (StringUtils.isEmpty(cachedDeviceId)) {
            try {
                initDeviceId(ctx);
            } catch (Exception e) {
                e.printStackTrace();
                deviceId = "";
                return deviceId;
            }
        }
        deviceId = cachedDeviceId;
        return deviceId;
    }

    public static String getImei(Context ctx) {
        String imei;
        // Returns whatever TelephonyManager reports, which can be null; any exception during the
        // lookup, such as a SecurityException without phone-state permission, yields an empty
        // string instead.
        try {
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            String tmDeviceId = tm.getDeviceId();
            imei = tmDeviceId;
        } catch (Exception e) {
            e.printStackTrace();
            imei = "";
        }
        return imei;
    }

    /**
     * Resolves the identifier in priority order: the value saved in preferences, then a name-based
     * UUID of ANDROID_ID, then a name-based UUID of the telephony device ID, and finally a random
     * UUID. Name-based UUIDs are deterministic, so the same input always gives the same identifier
     * even if preferences are cleared.
     */
    private static void initDeviceId(Context ctx) {
        if (cachedDeviceId == null) {
            String code;
            synchronized (DeviceUtils.class) {
                // The outer null test skips the lock once the value is cached; this inner test
                // stops a thread that waited on the lock from generating the value a second time.
                if (cachedDeviceId == null) {
                    UUID uuid;
                    // Mode 0 is the private mode, so only this app can read the file.
                    SharedPreferences preferences = ctx.getSharedPreferences("device_id.xml", 0);
                    String uuidstring = preferences.getString("device_id", null);
                    if (uuidstring != null) {
                        uuid = UUID.fromString(uuidstring);
                    } else {
                        // Settings.Secure starts at SDK 3; below that the code is set to the
                        // sentinel string so the telephony branch is taken.
                        if (Build.VERSION.SDK_INT >= 3) {
                            code = Settings.Secure.getString(ctx.getContentResolver(), "android_id");
                        } else {
                            code = "9774d56d682e549c";
                        }
                        try {
                            // When ANDROID_ID equals the sentinel it is not used, and the
                            // telephony device ID is tried instead. A null ANDROID_ID makes
                            // getBytes throw, and the catch block falls back to a random UUID.
                            if (!"9774d56d682e549c".equals(code)) {
                                uuid = UUID.nameUUIDFromBytes(code.getBytes("utf8"));
                            } else {
                                String tmDevice = ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                                if (tmDevice != null) {
                                    uuid = UUID.nameUUIDFromBytes(tmDevice.getBytes("utf8"));
                                } else {
                                    uuid = UUID.randomUUID();
                                }
                            }
                        } catch (Exception e) {
                            // Any failure in this block, including a SecurityException from
                            // getDeviceId, ends in a random UUID, which is then persisted like any
                            // other value.
                            e.printStackTrace();
                            uuid = UUID.randomUUID();
                        }
                        // commit writes synchronously, so the value is on disk before the cache is
                        // set, and later launches read it back through the stored-value branch.
                        preferences.edit().putString("device_id", uuid.toString()).commit();
                    }
                    cachedDeviceId = uuid.toString();
                }
            }
        }
    }

    public static String getSystemNo() {

        return android.os.Build.MODEL;
    }

    public static String getSystemVersion() {

        return android.os.Build.VERSION.RELEASE;
    }

    public static boolean isSdcardExists() {

        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    public static int getCurrentAPILevel() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isAutoBrightness(Context context) {
        boolean automicBrightness = false;
        try {
            automicBrightness = Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return automicBrightness;

    }

    /**
     * 获取状态栏高度
     *
     * @param context
     * @return
     */
    public static int getStatusHeight(Context context) {
        // Starts from 25dp converted to pixels, then replaces it with the platform's internal
        // status_bar_height dimension read by reflection. If reflection fails, the 25dp value
        // stays; the resource id comes from a static field, and the instance is only the argument
        // to get.
        int statusHeight = DisplayUtils.dip2px(context, 25);
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A zero result falls back to 30, which is used as a raw pixel count with no dp
        // conversion.
        if (statusHeight == 0) {
            // 数据不对，获取默认
            statusHeight = 30;
        }
        return statusHeight;
    }

    public static String getProvidersName(Application context) {
        String ProvidersName = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
        // The label depends only on the first five IMSI digits. 46000 and 46002 share one label,
        // and 46001 and 46003 each have their own; a null IMSI or any other prefix leaves the
        // result empty.
        String IMSI = telephonyManager.getSubscriberId();
        //返回唯一的用户ID;就是这张卡的编号神马的
        if (IMSI != null) {
            if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
                ProvidersName = "中国移动";
            } else if (IMSI.startsWith("46001")) {
                ProvidersName = "中国联通";
            } else if (IMSI.startsWith("46003")) {
                ProvidersName = "中国电信";
            }
        }
        return ProvidersName;
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // Reads the first line of the kernel's command line file for the pid; trim removes
            // leading and trailing characters at or below space, including NUL characters. A
            // missing file or a read error returns null, and so does an empty file, because
            // readLine then returns null.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 当前app进程的名称
     *
     * @return 进程名
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = null;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running processes for this process's own pid and returns null when none
        // matches.
        for (ActivityManager.RunningAppProcessInfo runningApp : am.getRunningAppProcesses()) {
            if (runningApp.pid == pid) {
                processName = runningApp.processName;
                break;
            }
        }
        return processName;
    }

    /**
     * webView 调用销毁时需要注意的，避免内存泄露
     *
     * @param webView
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            // Detaching from the parent comes first, so the view is out of the hierarchy before
            // destroy runs. The parent is cast to ViewGroup, and JavaScript, history and child
            // views are cleared before destroy.
            ViewParent viewParent = webView.getParent();
            if (viewParent != null) {
                ((ViewGroup) viewParent).removeView(webView);
            }
            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearHistory();
            webView.clearView();
            webView.removeAllViews();
            try {
                // Exceptions from destroy are swallowed, so teardown never propagates an error to
                // the caller.
                webView.destroy();
            } catch (Throwable ex) {

            }
        }
    }

    /**
     * 修复输入法的内存泄露问题
     *
     * @param context
     */
    public static void fixInputMethodManagerLeak(Context context) {
        if (context == null) {
            return;
        }

        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm == null) {
                return;
            }

            // All three private fields are looked up before any is changed, so if the platform
            // lacks one of them the NoSuchFieldException is caught and nothing is cleared. Each
            // field found is made accessible and set to null only when it currently holds a view.
            Field mCurRootView = imm.getClass().getDeclaredField("mCurRootView");
            Field mServedView = imm.getClass().getDeclaredField("mServedView");
            Field mNextServedView = imm.getClass().getDeclaredField("mNextServedView");
            if (!mCurRootView.isAccessible()) {
                mCurRootView.setAccessible(true);
            }
            Object mCurRootViewObj = mCurRootView.get(imm);
            if (mCurRootViewObj != null) {
                mCurRootView.set(imm, null);
            }
            if (!mServedView.isAccessible()) {
                mServedView.setAccessible(true);
            }
            Object mServedViewObj = mServedView.get(imm);
            if (mServedViewObj != null) {
                mServedView.set(imm, null);
            }
            if (!mNextServedView.isAccessible()) {
                mNextServedView.setAccessible(true);
            }
            Object mNextServedViewObj = mNextServedView.get(imm);
            if (mNextServedViewObj != null) {
                mNextServedView.set(imm, null);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    
}
