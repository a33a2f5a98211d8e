/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit.model.ConversationKey): identifies a conversation
   by target id and type; the stand-in's RongIM keeps each conversation's messages under it. */
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;

public class ConversationKey {

    private final String targetId;
    private final Conversation.ConversationType type;

    private ConversationKey(String targetId, Conversation.ConversationType type) {
        this.targetId = targetId;
        this.type = type;
    }

    public static ConversationKey obtain(String targetId, Conversation.ConversationType type) {
        return new ConversationKey(targetId, type);
    }

    public String getTargetId() {
        return targetId;
    }

    public Conversation.ConversationType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ConversationKey)) {
            return false;
        }
        ConversationKey other = (ConversationKey) o;
        return type == other.type && (targetId == null ? other.targetId == null : targetId.equals(other.targetId));
    }

    @Override
    public int hashCode() {
        return (targetId == null ? 0 : targetId.hashCode()) * 31 + (type == null ? 0 : type.hashCode());
    }
}
