/*
 * Routes an article-author message to BigCastListActivity, passing the author id from the message.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.ArticleAuthorMessage;
import com.dalretec.doctor.module.dr.bigcast.BigCastListActivity;

/**
 * 大咖列表
 */
public class BigCastListHandler extends RouteHandler<ArticleAuthorMessage> {

    @Override
    public boolean launch(Context context) {
        // No message means no author id, so launch reports failure instead of opening the list.
        if (target == null) {
            return false;
        }
        BigCastListActivity.launchActivity(context, target.getAuthorId());
        return true;
    }
}
