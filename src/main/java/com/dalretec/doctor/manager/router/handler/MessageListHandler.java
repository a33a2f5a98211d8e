/*
 * Opens the IM message list when an ImListMessage has been set.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.ImListMessage;
import com.dalretec.doctor.module.im.list.MessageListActivity;

/**
 * 打开 IM 列表路由 Handler
 */
public class MessageListHandler extends RouteHandler<ImListMessage> {

    @Override
    public boolean launch(Context context) {
        if (target == null) {
            return false;
        }
        // The list screen needs only a context, so no message field is read.
        MessageListActivity.launchActivity(context);
        return true;
    }
}
