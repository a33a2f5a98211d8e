/*
 * Formats money amounts: rounding to units of ten thousand, and locale number formatting that
 * drops needless decimals.
 */
package com.dalretec.doctor.utils;

import java.text.NumberFormat;

public class MoneyUtil {

    public static int inWanYuan(double money) {
        // Adding 0.5 before the cast rounds positive values half up: 15000 gives 2, 14999 gives 1.
        return (int) (money / 10000 + 0.5);
    }

    public static String keep2DecimalIfNeed(double money) {
        NumberFormat formater = NumberFormat.getNumberInstance();
        formater.setMaximumFractionDigits(2);
        return formater.format(money);
    }

    public static String keepNDecimalIfNeed(double money, int n) {
        NumberFormat formater = NumberFormat.getNumberInstance();
        formater.setMaximumFractionDigits(n);
        return formater.format(money);
    }
}
