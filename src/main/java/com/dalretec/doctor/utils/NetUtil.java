/*
 * Checks connectivity through ConnectivityManager. isNetworkConnected reads a Context stored by
 * init, so init must run first. The two type-specific checks take their own Context instead and
 * log each result.
 */
package com.dalretec.doctor.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * 获取网络状态，判断网络连接状态的工具类
 */
public class NetUtil {
    /**
     * Set only by init; while it is null, isNetworkConnected fails inside its try block and takes
     * the catch path.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context;
    }


    /**
     * 判断网络是否连接（wifi或移动网络等等）
     *
     * @return true 即为已经连接网络， false 为未连接网络
     */
    public static boolean isNetworkConnected() {
        try {
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo workiInfo = cm.getActiveNetworkInfo();
            // A network that is still connecting also counts, so it reports true.
            if ((workiInfo != null) && workiInfo.isConnectedOrConnecting()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // 无法获取网络状态时默认视为已连接
            Log.e("NetUtil", "获取网络链接状态发送异常..." + e.getMessage());
            return true;
        }
    }

    /**
     * 判断移动网络是否开启
     *
     * @return true 即为已经开启， false 为未开启
     */
    public static boolean isMobileContected(Context context) {
        boolean isWifiFlag = false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo gives null when the device has no network of this type, which the check
        // below treats as not connected.
        NetworkInfo workiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if ((cm != null) && (workiInfo != null) && (workiInfo.isConnected())) {
            Log.i("NetUtil", "移动网络连接成功");
            return true;
        } else {
            Log.i("NetUtil", "移动网络连接失败");
            // isWifiFlag is never changed, so this branch always returns false.
            return isWifiFlag;
        }
    }


    /**
     * 判断wifi网络是否开启
     *
     * @return true 即为已经开启， false 为未开启
     */
    public static boolean isWifiContected(Context context) {
        boolean isWifiFlag = false;

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo workiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Unlike isNetworkConnected, only a fully connected Wi-Fi network counts here, not one
        // still connecting.
        if ((workiInfo != null) && (workiInfo.isConnected())) {
            Log.i("NetUtil", "Wifi网络连接成功");
            return true;
        } else {
            Log.i("NetUtil", "Wifi网络连接失败");
            return isWifiFlag;
        }
    }
}
