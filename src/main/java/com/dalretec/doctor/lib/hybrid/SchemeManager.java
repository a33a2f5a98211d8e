/*
 * Keeps a static URL-prefix blacklist, set as a whole by initBlackList. isBlackUrl returns true
 * when the URL starts with any entry, and false when the list is empty or unset.
 */
package com.dalretec.doctor.lib.hybrid;

import com.dalretec.doctor.utils.ArrayUtils;

import java.util.List;

/**
 * URL黑名单管理器
 */
public class SchemeManager {

    private static List<String> blackList;

    public static void initBlackList(List<String> list) {
        blackList = list;
    }

    //判断url是否为黑名单
    public static boolean isBlackUrl(String url) {

        if (!ArrayUtils.isEmptyList(blackList)) {
            for (int i = 0; i < blackList.size(); i++) {
                if (url.startsWith(blackList.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
