/*
 * Checks whether a string has the basic shape of a mobile number.
 */
package com.dalretec.doctor.utils;

import java.util.regex.Pattern;

public class RegexUtil {

    /**
     * 简单的手机号校验：1开头的11位数字
     */
    public static boolean isMobileSimple(String mobile) {
        // For example, "13812345678" passes, while a 10-digit number, a leading "+" or null fails.
        return mobile != null && Pattern.matches("^1\\d{10}$", mobile);
    }
}
