/*
 * Formats timestamps with SimpleDateFormat in the default time zone and compares dates; the int
 * methods take seconds, the long ones milliseconds.
 */
package com.dalretec.doctor.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期格式化
 */
public class DateUtils {

    /**
     * 毫秒时间戳转 MM-dd HH:mm
     */
    public static String getMonthDayTime5(long millis) {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(millis));
    }

    /**
     * 毫秒时间戳转 yyyy-MM-dd
     */
    public static String getSimpleFormatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /**
     * 秒级时间戳转 yyyy.MM.dd
     */
    public static String getSimpleFormatDate2FromInt(int seconds) {
        // Multiplying by 1000L makes the product a long; in int arithmetic, 1,600,000,000 seconds
        // times 1000 would overflow.
        return new SimpleDateFormat("yyyy.MM.dd").format(new Date(seconds * 1000L));
    }

    /**
     * 秒级时间戳是否在今年
     */
    public static boolean isThisYear(int seconds) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(seconds * 1000L);
        return time.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 毫秒时间戳是否是今天
     */
    public static boolean isToday(long millis) {
        // Compares the yyyy-MM-dd strings of both times, so it tests the same calendar day in the
        // default zone, not a 24-hour window.
        return getSimpleFormatDate(millis).equals(getSimpleFormatDate(System.currentTimeMillis()));
    }
}
