/*
 * Opens DRWebActivity on the url carried by a NewWebMessage.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;
import android.text.TextUtils;

import com.dalretec.doctor.manager.router.message.NewWebMessage;
import com.dalretec.doctor.module.web.DRWebActivity;

/**
 * 打开webview 路由处理
 */
public class WebUrlHandler extends RouteHandler<NewWebMessage> {

    @Override
    public boolean launch(Context context) {
        // A missing message or a null or empty url returns false, so no web page is opened without
        // an address.
        if (target == null ||
           TextUtils.isEmpty(target.getUrl())) {
            return false;
        }

        DRWebActivity.goToPage(context, target.getUrl());
        return true;
    }
}
