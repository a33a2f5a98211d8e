/*
 * String helpers: empty checks built on TextUtils, lenient int parsing, decimal formatting without
 * trailing zeros, and colouring part of a string.
 */
package com.dalretec.doctor.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.text.DecimalFormat;

/**
 * 字符串工具类
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * 字符串转int，空串或非数字返回0
     */
    public static int toInt(String str) {
        try {
            // Null and "" both count as empty and give 0, " 42 " is trimmed to 42, and text such
            // as "abc" or a value too large for an int, such as "3000000000", is caught and gives
            // 0.
            return isEmpty(str) ? 0 : Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 去掉小数末尾的0，最多保留两位小数，例如 3.10 为 "3.1"，3.00 为 "3"
     */
    public static String formatDecimalStrWhitoutZore(double number) {
        // The "0.##" pattern rounds to at most two decimals, so 1.234 becomes "1.23", and it uses
        // the default locale's decimal separator.
        return new DecimalFormat("0.##").format(number);
    }

    /**
     * 局部染色
     */
    public static SpannableString getColorSpan(String str,int color,int startIndex,int endIndex){
        SpannableString spannableString = new SpannableString(str);
        // The end index is exclusive, so "Total 12" with 6 and 8 colours only "12", and the
        // indices must fall inside the string.
        spannableString.setSpan(new ForegroundColorSpan(color),startIndex,endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
