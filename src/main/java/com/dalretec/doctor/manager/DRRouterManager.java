/*
 * Turns URLs and RouteMessages into app navigation and builds the intent that relaunches the app.
 * open dispatches on the URL scheme. http and https go to the in-app web page, tel opens the
 * dialer, and rabbit is resolved through RouteMap to a RouteHandler. navigate routes a
 * RouteMessage through the same RouteMap by its path. The boolean results report whether anything
 * was launched.
 */
package com.dalretec.doctor.manager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dalretec.doctor.DocRabApp;
import com.dalretec.doctor.manager.router.RouteMap;
import com.dalretec.doctor.manager.router.message.RouteMessage;
import com.dalretec.doctor.manager.router.handler.RouteHandler;
import com.dalretec.doctor.module.init.LaunchActivity;
import com.dalretec.doctor.module.web.DRWebActivity;
import com.dalretec.doctor.utils.IntentUtils;

public class DRRouterManager {
    public static boolean open(Context context, String url) {
        boolean openSuccess = false;
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (!TextUtils.isEmpty(scheme)) {
                if (scheme.equals("http") || scheme.equals("https")) {
                    DRWebActivity.goToPage(context, url);
                    openSuccess = true;
                } else if (scheme.equals("tel")) {
                    // For tel: the number is read from the host part; "tel:123" with no "//"
                    // has no host, so the scheme-specific part is used instead.
                    String number = uri.getHost();
                    if (TextUtils.isEmpty(number)) {
                        number = uri.getSchemeSpecificPart();
                    }
                    // The dial intent is started from the given context, and openSuccess is set to
                    // true without checking the result.
                    context.startActivity(IntentUtils.dialPhone(number));
                    openSuccess = true;
                } else if (scheme.equals("rabbit")) {
                    openSuccess = openRabbitUri(context, scheme, uri);
                }
            }
        }
        return openSuccess;
    }

    private static boolean openRabbitUri(Context context, String scheme, Uri uri) {
        boolean openSuccess = false;
        RouteHandler handler = RouteMap.getRouterOfPath(uri.getHost());
        if (handler != null) {
            handler.setTarget(RouteMap.getRouterMsg(uri.getHost(), uri));
            openSuccess = handler.launch(context);
        }
        return openSuccess;
    }

    /**
     * A null message, a path with no handler, or a handler whose canLaunch is false all return
     * false. The handler's target is set only after canLaunch passes. Exceptions from launch
     * propagate to the caller.
     */
    public static boolean navigate(Context context, RouteMessage message) throws Exception {
        boolean openSuccess = false;
        if (message != null) {
            RouteHandler handler = RouteMap.getRouterOfPath(message.getPath());
            if (handler != null && handler.canLaunch(context)) {
                handler.setTarget(message);
                openSuccess = handler.launch(context);
            }
        }
        return openSuccess;
    }

    /**
     * The intent carries FLAG_ACTIVITY_NEW_TASK, so a non-activity context can start it.
     */
    public static void openApp(Context context) {
        context.startActivity(getOpenAppIntent());
    }


    /**
     * Targets LaunchActivity in this app's own package as a MAIN/LAUNCHER intent. With
     * RESET_TASK_IF_NEEDED, an existing app task is brought forward in the same way a launcher tap
     * would.
     */
    public static Intent getOpenAppIntent() {
        Intent openintent = null;
        String packageName = DocRabApp.getInstance().getApplicationInfo().packageName;
        ComponentName cn = new ComponentName(packageName, LaunchActivity.class.getName());
        openintent = new Intent(Intent.ACTION_MAIN);
        openintent.addCategory(Intent.CATEGORY_LAUNCHER);
        openintent.setComponent(cn);
        openintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

        return openintent;
    }
}
