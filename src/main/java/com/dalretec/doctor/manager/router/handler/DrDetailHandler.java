/*
 * Opens DrDetailActivity for the article id and page id held in the routed message.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.ArticleDetailMessage;
import com.dalretec.doctor.module.dr.detail.DrDetailActivity;

/**
 * 打开详情页
 */
public class DrDetailHandler extends RouteHandler<ArticleDetailMessage> {

    @Override
    public boolean launch(Context context) {
        // A missing message yields false so the caller can treat the route as unhandled.
        if (target == null) {
            return false;
        }
        DrDetailActivity.launchActivity(context, target.getArticleId(), target.getPageId());
        return true;
    }
}
