/*
 * Static helpers for app metadata and floor labels. The channel name comes from the manifest's
 * UMENG_CHANNEL meta-data, read first as a string and then as an int. Version data comes from the
 * package manager through the application singleton. Two overloads turn a floor into a Chinese
 * low, middle or high label: one uses the floor's share of the building's total floors, the other
 * fixed floor bands.
 */
package com.dalretec.doctor.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dalretec.doctor.DocRabApp;

public class Utils {
    public static String getUmengChannel(Context context) {
        String channel = null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
            // A numeric meta-data value makes getString return null, so it is read again as an
            // int; an absent key makes getInt give 0, so the result is then "0".
            if(TextUtils.isEmpty(channel)){
                channel = String.valueOf(appInfo.metaData.getInt("UMENG_CHANNEL"));
            }
        } catch (Exception e) {
            LogUtils.e("getAppChannel error", e);
        }
        // Reached on any exception too, such as a null metaData bundle, which ends as "unknown".
        if(TextUtils.isEmpty(channel)){
            channel = "unknown";
        }
        return channel;
    }

    public static String getVersionName(){
        String value = "";
        PackageInfo pinfo = getPackageInfo();
        if (pinfo != null) {
            value = pinfo.versionName;
        }
        return value;
    }

    public static PackageInfo getPackageInfo() {
        PackageInfo pinfo = null;
        try {
            pinfo = DocRabApp.getInstance().getPackageManager().getPackageInfo(DocRabApp.getInstance().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e("package error", e);
        }
        // Never returns null; a failed lookup gives an empty PackageInfo with default fields.
        return pinfo == null ? new PackageInfo() : pinfo;
    }

    public static String getFloorDesc(int houseTotal, int floor){
        if(houseTotal == 0 ){
            return "--";
        }else{
            // Float division gives the share of total floors, e.g. floor 7 of 20 is 0.35, a middle
            // floor; floor 0 or below counts as low.
            float floorLevel = floor / (0.F + houseTotal);
            if(floorLevel < 0.34){
                return "低楼层";
            }else if(floorLevel < 0.67){
                return "中楼层";
            }else {
                return "高楼层";
            }
        }
    }


    public static String getFloorDesc(int floor){
        // Bands: -10 to 4 low, 5 to 12 middle, 13 to 17 mid-high, 18 to 24 high, 25 up very high;
        // 0 and anything below -10 give an empty string.
        if (floor == 0) {
            return "";
        } else if(floor >= -10 && floor <= 4){
            return "低楼层";
        }else if(floor >= 5 && floor <= 12){
            return "中楼层";
        }else if(floor >= 13 && floor <= 17){
            return "小高层";
        }else if(floor >= 18 && floor <= 24){
            return "高楼层";
        }else if (floor >= 25){
            return "超高楼层";
        }else {
            return "";
        }
    }
}
