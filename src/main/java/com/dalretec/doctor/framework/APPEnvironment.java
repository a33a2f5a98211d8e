/*
 * Holds app-wide static state about the app, device, user session and location, readable from
 * anywhere through static getters. init must run first with the Application: it stores the
 * context, package name, label and version, and the device brand, model and OS release. The other
 * setters fill in the environment flag and base URL, user agent, user and customer ids, channel
 * and location afterwards. setUserAgent reads the stored version, so calling it before init puts
 * the text "null" into the app user agent. The IMEI is read lazily from the telephony service and
 * needs the stored context.
 */
package com.dalretec.doctor.framework;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalretec.doctor.utils.DeviceUtils;

/**
 * 获取应用环境的基本保存数据
 */
public class APPEnvironment {
    /**
     * Release flag and base request URL are written only together, by setAppEnv.
     */
    private static boolean releaseEnv;
    private static String requestUrl;
    private static Application appContext;
    private static String appName;
    private static String appVersion;
    private static int appVersionCode;
    private static String appChannel;
    private static String packageName;

    private static String userAgent;
    private static String appUserAgent;
    private static String mobileBrand;
    private static String mobileModel;
    private static String mobileOsVersion;
    /**
     * deviceImei is cached once a telephony read returns it; it stays null while the permission is
     * missing.
     */
    private static String deviceId;
    private static String deviceImei;

    private static int customerId;
    private static int userId;
    private static String userToken;

    /**
     * Coordinates stay 0 until setLocationInfo; the city-only overload also writes 0, so 0 does
     * not prove they were never set.
     */
    private static double locationLng;
    private static double locationLat;
    private static String province;
    private static String city;
    private static String district;
    private static String address;

    public static void init(Application context) {
        appContext = context;
        packageName = context.getPackageName();
        // If the package lookup throws, name, version and version code keep their defaults (null,
        // null, 0), yet the Build fields below are still recorded.
        try{
            PackageManager ipm = context.getPackageManager();
            ApplicationInfo ai = ipm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            PackageInfo pi = ipm.getPackageInfo(packageName, 0);
            appName = ai.loadLabel(context.getPackageManager()).toString();
            appVersion = pi.versionName;
            appVersionCode = pi.versionCode;
        }catch(PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        mobileBrand = Build.BRAND;
        mobileModel = Build.MODEL;
        mobileOsVersion = Build.VERSION.RELEASE;
    }

    public static void setUserAgent(String jsonUserAgent, String appId){
        userAgent = jsonUserAgent;
        // Example: jsonUserAgent "UA", appId "7" and version "1.2" give "UA App/7/Android
        // AppVersion/1.2".
        appUserAgent = jsonUserAgent + " App/" + appId + "/" + "Android"
                + " " + "AppVersion/" + APPEnvironment.getAppVersion();
    }

    public static void setAppEnv(boolean env, String url) {
        releaseEnv = env;
        requestUrl = url;
    }

    public static void setCustomerId(int customeId) {
        customerId = customeId;
    }

    public static void setUserInfo(int uid, String token) {
        userId = uid;
        userToken = token;
    }

    /**
     * Takes latitude before longitude; all six location values are replaced at once.
     */
    public static void setLocationInfo(double lat, double lng, String provice, String city, String district, String address) {
        APPEnvironment.locationLat = lat;
        APPEnvironment.locationLng = lng;
        APPEnvironment.province = provice;
        APPEnvironment.city = city;
        APPEnvironment.district = district;
        APPEnvironment.address = address;
    }

    /**
     * City-only update: clears coordinates to 0 and the other text fields to empty strings, so
     * stale values from a full update do not linger.
     */
    public static void setLocationInfo(String city) {
        APPEnvironment.locationLat = 0;
        APPEnvironment.locationLng = 0;
        APPEnvironment.province = "";
        APPEnvironment.city = city;
        APPEnvironment.district = "";
        APPEnvironment.address = "";
    }

    public static void setAppChannel(String channel) {
        APPEnvironment.appChannel = channel;
    }

    public static String getDeviceImei() {
        // A null or empty cache triggers a new system request on every call until one succeeds.
        if (TextUtils.isEmpty(deviceImei)) {
            return requestDeviceImei();
        }
        return deviceImei;
    }

    public static String requestDeviceImei() {
        // From Android M the runtime permission is checked first; without it the current cache,
        // possibly null, comes back untouched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (appContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                return deviceImei;
            }
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(Context.TELEPHONY_SERVICE);
            deviceImei = telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return deviceImei;
    }

    public static boolean isReleaseEnv() {
        return releaseEnv;
    }

    public static String getRequestUrl() {
        return requestUrl;
    }

    public static Application getAppContext() {
        return appContext;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static int getAppVersionCode() {
        return appVersionCode;
    }

    public static String getAppChannel() {
        return appChannel;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static double getLocationLng() {
        return locationLng;
    }

    public static double getLocationLat() {
        return locationLat;
    }

    public static String getProvince() {
        return province;
    }

    public static String getCity() {
        return city;
    }

    public static String getDistrict() {
        return district;
    }

    public static String getAddress() {
        return address;
    }

    public static int getCustomerId() {
        return customerId;
    }

    public static int getUserId() {
        return userId;
    }

    public static String getUserToken() {
        return userToken;
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static String getAppUserAgent() {
        return appUserAgent;
    }

    public static String getMobileBrand() {
        return mobileBrand;
    }

    public static String getMobileModel() {
        return mobileModel;
    }

    public static String getMobileOsVersion() {
        return mobileOsVersion;
    }

    public static String getDeviceId() {
        // The DeviceUtils fallback relies on the context stored by init.
        return TextUtils.isEmpty(deviceId) ? DeviceUtils.getDeviceId(getAppContext()) : deviceId;
    }
}
