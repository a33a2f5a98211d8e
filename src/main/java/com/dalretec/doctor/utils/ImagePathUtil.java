/*
 * Turns a stored room-type image name into a loadable URL. Relative names get a fixed HTTP base
 * prefix, and a local resource URL replaces a null or empty name.
 */
package com.dalretec.doctor.utils;

import android.text.TextUtils;

/**
 * 获取图片的公用类
 */
public class ImagePathUtil {

    //房型图片路径
    public static String getRoomTypeUrl(String originUrl) {
        if (!TextUtils.isEmpty(originUrl)) {
            // Values that already start with http come back unchanged; anything else, such as a
            // bare file name, gets the base path prepended.
            if (!(originUrl.startsWith("http") || originUrl.startsWith("https"))) {
                originUrl = "http://img.example/roomtypes/" + originUrl;
            }
        } else {
            originUrl = getDefaultImageUrl();
        }
        return originUrl;
    }

    private static String getDefaultImageUrl() {
        String url = "res://com.dalretec.doctor/2130837599";
        return url;
    }
}
