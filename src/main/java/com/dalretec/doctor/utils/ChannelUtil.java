/*
 * Reads the build channel and extra key/value info written into the installed package through the
 * Walle library, caching both in static fields for later calls in the same process.
 */
package com.dalretec.doctor.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.walle.WalleChannelReader;

import java.util.Map;

/**
 * 获取渠道工具类
 */
public class ChannelUtil {


    /**
     * Stays empty when the package carries no channel, so each such call reads the package again.
     */
    private static String channelCache;
    private static Map<String, String> extraInfoMap;


    /**
     * 获取渠道
     */
    public static String getChannel(Context context, String defaultChannel) {
        // Returns the cached value, else reads the package; defaultChannel is used only when
        // nothing is cached and none is found, or when context is null.
        String channel;
        if (!TextUtils.isEmpty(channelCache)) {
            System.out.println("---channel---memory=" + channelCache + "---" + android.os.Process.myPid());
            channel = channelCache;
        } else {
            channel = defaultChannel;
            if (context != null) {
                channelCache = WalleChannelReader.getChannel(context);
                if (!TextUtils.isEmpty(channelCache)) {
                    System.out.println("---channel---file=" + channelCache + "---" + android.os.Process.myPid());
                    channel = channelCache;
                } else {
                    System.out.println("---channel---default=" + channelCache + "---" + android.os.Process.myPid());
                }

            }
        }
        return channel;

    }

    /**
     * 获取渠道额外信息
     */
    public static String getExtra(Context context, String key) {
        String value = "";
        if (context == null) {
            return value;
        }
        // The map is cached once read; if the package has no extra info it stays null and is read
        // again next time. A missing key gives null, not "".
        if (extraInfoMap == null) {
            extraInfoMap = WalleChannelReader.getChannelInfoMap(context);
        }
        if (extraInfoMap != null) {
            value = extraInfoMap.get(key);
        }
        return value;
    }
}
