/*
 * Opens an IM conversation screen from an ImMessage, forwarding its target id, title, source and
 * source house id.
 */
package com.dalretec.doctor.manager.router.handler;

import android.content.Context;

import com.dalretec.doctor.manager.router.message.ImMessage;
import com.dalretec.doctor.module.im.message.ConversationActivity;

/**
 * 打开 IM 会话路由 Handler
 */
public class ConversationHandler extends RouteHandler<ImMessage> {

    @Override
    public boolean launch(Context context) {
        if (target == null) {
            return false;
        }
        // Argument order matters: target id, title, then the two origin fields.
        ConversationActivity.launchActivity(context, target.getTargetId(), target.getTitle(),
                target.getFrom(), target.getFromHouseId());
        return true;
    }
}
