/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit.utils.RongDateUtils): the time shown on a
   conversation list row: the hour for today's messages, the date for older ones. */
package io.rong.imkit.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RongDateUtils {

    public static String getConversationListFormatDate(long dateMillis, Context context) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        String date = day.format(new Date(dateMillis));
        if (date.equals(day.format(new Date()))) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(dateMillis));
        }
        return date;
    }
}
