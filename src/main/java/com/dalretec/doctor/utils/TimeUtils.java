/*
 * Formats and parses dates with SimpleDateFormat in the device's default time zone and locale.
 * Inputs differ in unit: toDate, toDate3, getWeek and timeStampToDate take seconds and multiply by
 * 1000, while toDate2, toDate4 and toDate5 take milliseconds. The format methods return null if
 * formatting throws, and date2TimeStamp returns 0 when parsing fails.
 */
package com.dalretec.doctor.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {

    /**
     * Used only by timeStampToDate; getCurrentTime builds its own instance with the same pattern.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 获取当前日期，日期形式为yyyy-MM-dd
     */
    public static final String getCurrentTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date();
        String dateStr = formatter.format(curDate);
        return dateStr;
    }

    /**
     * 获取当前时间精确到毫秒
     */
    public static final long getCurrentTimeDouble(){
        // Despite the name, returns epoch milliseconds as a long.
        return System.currentTimeMillis();
    }

    /**
     * 时间戳转时间
     */
    public static String toDate(long date) {
        String result = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM.dd-HH:mm");
            // Seconds to milliseconds: an input of 90 becomes 90000 ms.
            result = sdf.format(new Date(date * 1000));
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * 时间戳转时间
     */
    public static String toDate2(long date) {
        String result = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd / HH:mm");
            // Takes milliseconds, unlike toDate: the value is passed to Date unchanged.
            result = sdf.format(new Date(date));
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * 时间戳转时间
     */
    public static String toDate3(long date) {
        String result = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
            result = sdf.format(new Date(date * 1000));
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * 时间戳转时间
     */
    public static String toDate4(long date) {
        String result = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
            result = sdf.format(new Date(date));
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * 时间戳转时间
     */
    public static String toDate5(long date) {
        String result = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
            result = sdf.format(new Date(date));
        } catch (Exception ex) {
        }
        return result;
    }

    /**
     * 获取日期周几
     */
    public static String getWeek(long date) {
        String Week = null;
        Calendar c = Calendar.getInstance();
        // Input is in seconds, as in toDate.
        c.setTime(new Date(date * 1000));

        // Calendar numbers the days from 1 for Sunday through 7 for Saturday, so exactly one
        // branch matches and Week is never null on return.
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week = "周日";
        }

        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week = "周一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week = "周二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week = "周三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week = "周四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week = "周五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week = "周六";
        }
        return Week;
    }

    /**
     * 时间 转时间戳
     */
    public static long date2TimeStamp(String date) {
        long timestamp = 0;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Result is the milliseconds at the start of that day in the default time zone; an
            // unparseable string leaves 0.
            timestamp = sdf.parse(date).getTime();

        } catch (ParseException e) {
        }
        return timestamp;
    }

    /**
     * 时间戳 转时间 秒
     */
    public static String timeStampToDate(long timeStamp) {
        // Seconds in, "yyyy-MM-dd" out, through the shared formatter.
        Date date = new Date(timeStamp * 1000);
        return dateFormat.format(date);
    }

}
