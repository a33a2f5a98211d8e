/*
 * Sends a tap on a conversation in the Rong list to the app's own conversation screen instead of
 * the list's default.
 */
package com.dalretec.doctor.im.rong.listener;

import android.content.Context;
import android.view.View;

import com.dalretec.doctor.module.im.message.ConversationActivity;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;

/**
 * 会话列表点击：由应用自己的入口 ConversationActivity.launchActivity 打开会话
 * （它拦截未登录用户和经纪人；从列表进入的会话不带房源信息，所以 extra 置空，
 * 不沿用上一次从房源页进入会话时设置的 extra）。
 */
public class ConversationListBehaviorListener implements RongIM.ConversationListBehaviorListener {

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation conversation) {
        // Passes the list's target id and title; the last two arguments are always empty and 0
        // from this path.
        ConversationActivity.launchActivity(context, conversation.getConversationTargetId(),
                conversation.getUIConversationTitle(), "", 0);
        // 已由应用打开，会话列表不再自己打开
        return true;
    }
}
