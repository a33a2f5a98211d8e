/*
 * Computes app-wide settings once, at class initialization: the API base URL and debug flag from
 * PropertyUtils, the channel from ChannelUtil, and the external-storage paths.
 */
package com.dalretec.doctor.config;

import android.os.Environment;

import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.utils.ChannelUtil;
import com.dalretec.doctor.utils.PropertyUtils;

public class AppConfig {

    public static final String apiBaseUrl = PropertyUtils.getApiCustomerBaseUrl();//接口地址

    public static final boolean debugEnabled = PropertyUtils.isDebugOpen();//是否开启调试

    public static final String channel = ChannelUtil.getChannel(DocRabApp.getInstance(), "tuboshi");//渠道

    /**
     * Must stay above the paths built from it, since static fields initialize in order; every path
     * ends in a slash so file names can be appended.
     */
    public static final String customerDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/docrab/customer/";//根目录路径

    public static final String imagesDir = customerDir + "images/";//图片目录

    public static final String cacheDir = customerDir + "cache/";//缓存目录

    public static final String logsDir = customerDir + "logs/";//日志目录

    public static final String filesDir = customerDir + "files/";//文件目录
}
