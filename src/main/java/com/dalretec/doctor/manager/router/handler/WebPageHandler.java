/*
 * Opens DRWebActivity on the content field of an AdMessage.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.AdMessage;
import com.dalretec.doctor.module.web.DRWebActivity;

/**
 * 跳转 WebPage
 */
public class WebPageHandler extends RouteHandler<AdMessage> {

    @Override
    public boolean launch(Context context) {
        // Returns false only for a missing message; an empty content value is still passed
        // through.
        if (target == null) {
            return false;
        }

        DRWebActivity.goToPage(context, target.getContent());
        return true;
    }
}
