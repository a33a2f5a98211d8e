/*
 * Posts system notifications that, when tapped, start RouteIntentService with a RouteMessage to
 * route on. notifyRouteMsg picks a tag from the message, and showRouteNotification uses that tag
 * for two things. It derives the PendingIntent request code from it, and it passes it to
 * NotificationManager.notify. Notifications sharing a tag therefore replace one another, and
 * notifications with different tags stay side by side.
 */
package com.dalretec.doctor.manager;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.dalretec.doctor.R;
import com.dalretec.doctor.manager.router.RouteIntentService;
import com.dalretec.doctor.manager.router.message.RouteMessage;

public class DRNotificationManager {
    /**
     * The tag must not be null, because its hashCode is called. The intent is built from the
     * message even when the message is null.
     */
    private static void showRouteNotification(Context context, String title, String content, String notificationTag, RouteMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The tag gives each route notification its own PendingIntent slot, so FLAG_UPDATE_CURRENT
        // only refreshes the extras of a notification with the same tag.
        PendingIntent pendingResult = PendingIntent.getService(context,
                notificationTag.hashCode(), RouteIntentService.getIntentOfActionDoRoute(context, message),
                PendingIntent.FLAG_UPDATE_CURRENT);

        // Auto-cancel removes the notification once the user taps it and the service intent fires.
        NotificationCompat.Builder nm = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingResult);

        // The id is fixed at 1, so the tag alone tells notifications apart. Posting again with the
        // same tag overwrites the shown one.
        manager.notify(notificationTag, 1, nm.build());
    }

    /**
     * A null message always uses the bare tag, so such notifications keep replacing each other.
     * Otherwise the message serial is appended, for example serial 7 gives "TAG_DO_ROUTE7", so
     * each serial gets its own notification and PendingIntent.
     */
    public static void notifyRouteMsg(Context context, String title, String content, RouteMessage message) {
        if( message == null ) {
            showRouteNotification(context, title, content, "TAG_DO_ROUTE", null);
        }else {
            showRouteNotification(context, title, content, "TAG_DO_ROUTE" + message.getSerial(), message);
        }
    }
}
