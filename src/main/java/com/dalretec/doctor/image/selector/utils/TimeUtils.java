/*
 * Formats millisecond timestamps as date strings in the Chinese locale, and derives a photo's date
 * from a file's last-modified time.
 */
package com.dalretec.doctor.image.selector.utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *  时间转换类
 */
public class TimeUtils {

    public static String timeFormat(long time, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(new Date(time));
    }

    public static String formatPhotoDate(long time) {
        return timeFormat(time, "yyyy-MM-dd");
    }

    public static String formatPhotoDate(String path) {
        File file = new File(path);
        if (file.exists()) {
            long time = file.lastModified();
            return formatPhotoDate(time);
        }
        // A path that does not exist gets this fixed date string; its last-modified time is never
        // read.
        return "1970-01-01";
    }
}
