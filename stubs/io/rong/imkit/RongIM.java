/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit.RongIM): the IM entry point. RongCloud's server is
   not rebuilt; the stand-in does the plain work the app relies on, in memory:
   - init makes RongContext (the providers); connect succeeds for a non-empty token, which the app
     got from its own server (rabbit/v1/im/getImToken). There is no RongCloud server to look the
     token up, so the user id the app connects as is read from the token itself: the token's text
     up to its first '@' (all of it when there is none), e.g. "cus123" or "cus123@appkey" connect as
     "cus123". An empty token gets onTokenIncorrect, a connect before init onError. The status
     listener sees CONNECTING, then CONNECTED.
   - sent messages are kept per conversation (ConversationKey: target id and type) when their
     MessageTag says ISPERSISTED; the send listener's onSend/onSent and the send callbacks run as the
     kit runs them (onSent gets a null error code on success); a send while not connected fails.
   - the conversation list and the conversation screen (io.rong.imkit.fragment) show what is kept;
     messages from the other side come in through insertIncomingMessage (by a run or a test: nothing
     else sends any), are counted unread when ISCOUNTED, and the unread observers get the count. */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.ConversationKey;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RongIM {

    private static final RongIM instance = new RongIM();

    private RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus = RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String currentUserId;
    private int lastMessageId;

    private RongIMClient.ConnectionStatusListener connectionStatusListener;
    private OnSendMessageListener sendMessageListener;
    private ConversationListBehaviorListener conversationListBehaviorListener;
    private UserInfoProvider userInfoProvider;
    private boolean isCacheUserInfo;

    private final Map<String, UserInfo> userInfoCache = new HashMap<>();
    private final Set<String> userInfoRequested = new HashSet<>();
    private final Set<Class<? extends MessageContent>> messageTypes = new HashSet<>();
    private final Map<ConversationKey, List<Message>> conversations = new LinkedHashMap<>();
    private final Map<ConversationKey, Integer> unreadCounts = new HashMap<>();
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> unReadMessageObservers = new LinkedHashMap<>();
    private final List<Runnable> dataChangedListeners = new ArrayList<>();

    private RongIM() {
        messageTypes.add(TextMessage.class);
        messageTypes.add(ImageMessage.class);
        messageTypes.add(VoiceMessage.class);
        messageTypes.add(RichContentMessage.class);
    }

    public static RongIM getInstance() {
        return instance;
    }

    /**
     * The app key names the app on RongCloud's server, which the stand-in does not have.
     */
    public static void init(Context context, String appKey) {
        RongContext.init(context);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        instance.doConnect(token, callback);
    }

    /**
     * The callback and every status change run on the calling thread before connect returns;
     * RongIM answers later.
     */
    private void doConnect(String token, RongIMClient.ConnectCallback callback) {
        if (RongContext.getInstance() == null) {
            callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
            return;
        }
        String userId = token == null ? "" : (token.indexOf('@') < 0 ? token : token.substring(0, token.indexOf('@')));
        if (TextUtils.isEmpty(userId)) {
            setConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            callback.onTokenIncorrect();
            return;
        }
        setConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTING);
        synchronized (this) {
            currentUserId = userId;
        }
        setConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
        callback.onSuccess(userId);
    }

    private void setConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        connectionStatus = status;
        if (connectionStatusListener != null) {
            connectionStatusListener.onChanged(status);
        }
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        instance.connectionStatusListener = listener;
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return connectionStatus;
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    /**
     * Disconnects and forgets the user's conversations and unread counts.
     */
    public void logout() {
        synchronized (this) {
            currentUserId = null;
            conversations.clear();
            unreadCounts.clear();
        }
        setConnectionStatus(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        notifyDataChanged(true);
    }

    public static void registerMessageType(Class<? extends MessageContent> messageContentClass) {
        if (messageContentClass.getAnnotation(MessageTag.class) == null) {
            throw new RuntimeException("MessageTag not def MessageContent type");
        }
        synchronized (instance) {
            instance.messageTypes.add(messageContentClass);
        }
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        RongContext.getInstance().registerMessageTemplate(provider);
    }

    public void registerConversationTemplate(IContainerItemProvider.ConversationProvider provider) {
        RongContext.getInstance().registerConversationTemplate(provider);
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        instance.conversationListBehaviorListener = listener;
    }

    public ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    /**
     * isCacheUserInfo: keep what the provider answers in the user info cache.
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        instance.userInfoProvider = provider;
        instance.isCacheUserInfo = isCacheUserInfo;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        synchronized (this) {
            userInfoCache.put(userInfo.getUserId(), userInfo);
        }
        notifyDataChanged(false);
    }

    /**
     * From the cache; else the provider is asked once per user (it may answer later through
     * refreshUserInfoCache).
     */
    public synchronized UserInfo getUserInfo(String userId) {
        UserInfo userInfo = userInfoCache.get(userId);
        if (userInfo == null && userInfoProvider != null && userInfoRequested.add(userId)) {
            userInfo = userInfoProvider.getUserInfo(userId);
            if (userInfo != null && isCacheUserInfo) {
                userInfoCache.put(userId, userInfo);
            }
        }
        return userInfo;
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        // pushContent and pushData are ignored, so no push notification goes out as it would with
        // RongIM.
        send(message, callback);
    }

    /**
     * There is no file server to upload to: the image stays at its local URI, which becomes its
     * remote URI.
     */
    public void sendImageMessage(Message message, String pushContent, String pushData, final RongIMClient.SendImageMessageCallback callback) {
        send(message, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                if (callback != null) {
                    callback.onAttached(message);
                }
            }

            @Override
            public void onSuccess(Message message) {
                if (callback != null) {
                    // Progress is reported once, at 100, as nothing is uploaded.
                    callback.onProgress(message, 100);
                    callback.onSuccess(message);
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    callback.onError(message, errorCode);
                }
            }
        });
    }

    private void send(Message message, IRongCallback.ISendMessageCallback callback) {
        if (message == null || TextUtils.isEmpty(message.getTargetId()) || message.getConversationType() == null
                || message.getContent() == null || !isRegistered(message.getContent())) {
            if (callback != null) {
                callback.onError(message, RongIMClient.ErrorCode.PARAMETER_ERROR);
            }
            return;
        }
        if (sendMessageListener != null) {
            message = sendMessageListener.onSend(message);
            // The listener cancels the send by answering null.
            if (message == null) {
                return;
            }
        }
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        boolean connected;
        synchronized (this) {
            message.setMessageId(++lastMessageId);
            message.setSenderUserId(currentUserId);
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSentTime(System.currentTimeMillis());
            message.setSentStatus(Message.SentStatus.SENDING);
            message.setObjectName(tag.value());
            if ((tag.flag() & MessageTag.ISPERSISTED) != 0) {
                messagesOf(ConversationKey.obtain(message.getTargetId(), message.getConversationType())).add(message);
            }
            connected = connectionStatus == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
        }
        if (callback != null) {
            callback.onAttached(message);
        }
        if (connected) {
            if (message.getContent() instanceof ImageMessage) {
                ImageMessage image = (ImageMessage) message.getContent();
                image.setRemoteUri(image.getLocalUri());
            }
            message.setSentStatus(Message.SentStatus.SENT);
        } else {
            message.setSentStatus(Message.SentStatus.FAILED);
        }
        if (sendMessageListener != null) {
            sendMessageListener.onSent(message, connected ? null : SentMessageErrorCode.UNKNOWN);
        }
        if (callback != null) {
            if (connected) {
                callback.onSuccess(message);
            } else {
                callback.onError(message, RongIMClient.ErrorCode.RC_NET_CHANNEL_INVALID);
            }
        }
        notifyDataChanged(false);
    }

    /**
     * A message from the other side of a conversation: there is no RongCloud server, so a run or a
     * test hands it in here. It is kept and counted unread as its MessageTag says.
     */
    public Message insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content) {
        if (content == null || !isRegistered(content)) {
            return null;
        }
        Message message = Message.obtain(targetId, type, content);
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        synchronized (this) {
            message.setMessageId(++lastMessageId);
            message.setSenderUserId(senderUserId);
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            message.setSentTime(System.currentTimeMillis());
            message.setSentStatus(Message.SentStatus.RECEIVED);
            message.setObjectName(tag.value());
            ConversationKey key = ConversationKey.obtain(targetId, type);
            if ((tag.flag() & MessageTag.ISPERSISTED) != 0) {
                messagesOf(key).add(message);
            }
            if ((tag.flag() & MessageTag.ISCOUNTED) != 0) {
                unreadCounts.put(key, getUnreadCount(key) + 1);
            }
        }
        notifyDataChanged(true);
        return message;
    }

    /**
     * The conversation screen calls this while it shows the conversation.
     */
    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        synchronized (this) {
            if (unreadCounts.remove(ConversationKey.obtain(targetId, type)) == null) {
                return false;
            }
        }
        notifyDataChanged(true);
        return true;
    }

    /**
     * The observer gets the count of its types now and on every change.
     */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... conversationTypes) {
        synchronized (this) {
            unReadMessageObservers.put(observer, conversationTypes);
        }
        observer.onCountChanged(getUnreadCount(conversationTypes));
    }

    public synchronized int getUnreadCount(Conversation.ConversationType... conversationTypes) {
        List<Conversation.ConversationType> types = Arrays.asList(conversationTypes);
        int count = 0;
        for (Map.Entry<ConversationKey, Integer> entry : unreadCounts.entrySet()) {
            if (types.contains(entry.getKey().getType())) {
                count += entry.getValue();
            }
        }
        return count;
    }

    private synchronized int getUnreadCount(ConversationKey key) {
        Integer count = unreadCounts.get(key);
        return count == null ? 0 : count;
    }

    private synchronized boolean isRegistered(MessageContent content) {
        return messageTypes.contains(content.getClass());
    }

    private List<Message> messagesOf(ConversationKey key) {
        List<Message> messages = conversations.get(key);
        if (messages == null) {
            messages = new ArrayList<>();
            conversations.put(key, messages);
        }
        return messages;
    }

    /**
     * The messages kept for one conversation, oldest first.
     */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> messages = conversations.get(ConversationKey.obtain(targetId, type));
        return messages == null ? new ArrayList<Message>() : new ArrayList<>(messages);
    }

    /**
     * One row per conversation with messages, the latest first. The title is the target's user
     * name, or its id while no user info is known.
     */
    public synchronized List<UIConversation> getConversationList() {
        List<Message> latest = new ArrayList<>();
        for (List<Message> messages : conversations.values()) {
            if (!messages.isEmpty()) {
                latest.add(messages.get(messages.size() - 1));
            }
        }
        Collections.sort(latest, new Comparator<Message>() {
            @Override
            public int compare(Message m1, Message m2) {
                return Long.compare(m2.getSentTime(), m1.getSentTime());
            }
        });
        List<UIConversation> list = new ArrayList<>();
        for (Message message : latest) {
            UserInfo userInfo = getUserInfo(message.getTargetId());
            String title = userInfo != null && !TextUtils.isEmpty(userInfo.getName()) ? userInfo.getName() : message.getTargetId();
            MessageContent content = message.getContent();
            boolean mentioned = message.getMessageDirection() == Message.MessageDirection.RECEIVE && content.getMentionedInfo() != null
                    && content.getMentionedInfo().getMentionedUserIdList() != null
                    && content.getMentionedInfo().getMentionedUserIdList().contains(currentUserId);
            list.add(new UIConversation(message, title, summaryOf(content), mentioned,
                    getUnreadCount(ConversationKey.obtain(message.getTargetId(), message.getConversationType()))));
        }
        return list;
    }

    /**
     * The summary of the provider registered for the content's type, else its object name.
     */
    @SuppressWarnings("unchecked")
    private Spannable summaryOf(MessageContent content) {
        IContainerItemProvider.MessageProvider provider = RongContext.getInstance() == null ? null : RongContext.getInstance().getMessageTemplate(content.getClass());
        if (provider != null) {
            return provider.getContentSummary(content);
        }
        return new SpannableString("[" + content.getClass().getAnnotation(MessageTag.class).value() + "]");
    }

    /**
     * Opens the app's conversation screen the way the kit does: rong://<package>/conversation/<type>
     * with targetId and title.
     */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * For the stand-in's fragments: run (on the main thread) after any change of messages, unread
     * counts or user info.
     */
    public synchronized void addOnDataChangedListener(Runnable listener) {
        dataChangedListeners.add(listener);
    }

    public synchronized void removeOnDataChangedListener(Runnable listener) {
        dataChangedListeners.remove(listener);
    }

    private void notifyDataChanged(final boolean unreadChanged) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    notifyDataChanged(unreadChanged);
                }
            });
            return;
        }
        List<Runnable> listeners;
        Map<IUnReadMessageObserver, Conversation.ConversationType[]> observers;
        synchronized (this) {
            listeners = new ArrayList<>(dataChangedListeners);
            observers = new LinkedHashMap<>(unReadMessageObservers);
        }
        if (unreadChanged) {
            for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry : observers.entrySet()) {
                entry.getKey().onCountChanged(getUnreadCount(entry.getValue()));
            }
        }
        for (Runnable listener : listeners) {
            listener.run();
        }
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface OnSendMessageListener {
        /**
         * Answers the message to send (null: don't send).
         */
        Message onSend(Message message);

        /**
         * sentMessageErrorCode is null when the message was sent.
         */
        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public enum SentMessageErrorCode {
        UNKNOWN
    }

    /**
     * Asked first when a conversation list row is tapped; answering false lets the list open the
     * conversation.
     */
    public interface ConversationListBehaviorListener {
        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }
}
