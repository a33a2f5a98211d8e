/* Stand-in for RongCloud IMLib 2.x (io.rong.imlib.model.Conversation): the conversation type and
   notification status the app uses; the type's name is the path and query key of the app's
   rong://<package>/conversation/<name> and conversationlist URIs. */
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public enum ConversationNotificationStatus {
        DO_NOT_DISTURB,
        NOTIFY
    }
}
