/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit.model.UIConversation): a conversation as a row of
   the conversation list, made by RongIM from the conversation's latest message. The stand-in's
   input keeps no drafts, so getDraft() is null. */
package io.rong.imkit.model;

import android.text.Spannable;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public class UIConversation {

    private final Message latestMessage;
    private final String title;
    private final Spannable conversationContent;
    private final boolean mentionedFlag;
    private final int unReadMessageCount;

    public UIConversation(Message latestMessage, String title, Spannable conversationContent, boolean mentionedFlag, int unReadMessageCount) {
        this.latestMessage = latestMessage;
        this.title = title;
        this.conversationContent = conversationContent;
        this.mentionedFlag = mentionedFlag;
        this.unReadMessageCount = unReadMessageCount;
    }

    public Conversation.ConversationType getConversationType() {
        return latestMessage.getConversationType();
    }

    public String getConversationTargetId() {
        return latestMessage.getTargetId();
    }

    public String getUIConversationTitle() {
        return title;
    }

    public long getUIConversationTime() {
        return latestMessage.getSentTime();
    }

    public MessageContent getMessageContent() {
        return latestMessage.getContent();
    }

    public Spannable getConversationContent() {
        return conversationContent;
    }

    public String getConversationSenderId() {
        return latestMessage.getSenderUserId();
    }

    public Message.SentStatus getSentStatus() {
        return latestMessage.getSentStatus();
    }

    public String getDraft() {
        return null;
    }

    public boolean getMentionedFlag() {
        return mentionedFlag;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }
}
