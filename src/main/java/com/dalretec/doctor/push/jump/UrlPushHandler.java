/*
 * Turns the payload path into a route message through RouteMap, which is keyed by the URI host.
 */
package com.dalretec.doctor.push.jump;

import android.net.Uri;
import android.text.TextUtils;

import com.dalretec.doctor.manager.router.RouteMap;
import com.dalretec.doctor.manager.router.message.RouteMessage;
import com.dalretec.doctor.push.bean.PushMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class UrlPushHandler extends BasePushHandler {

    public UrlPushHandler(PushMessage message) {
        super(message);
    }

    @Override
    public RouteMessage createRouteMessage() {
        String path = getPath();
        // A null or empty path, which includes a message without content, yields no route.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith("http") || path.startsWith("https")) {
            try {
                path = URLEncoder.encode(path, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            path = "rabbit://newWeb?url=" + path;
        }
        Uri uri = Uri.parse(path);
        return RouteMap.getRouterMsg(uri.getHost(), uri);
    }
}
