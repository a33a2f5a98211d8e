/*
 * Hooks into the kit's send callbacks. onSend stamps outgoing content before it leaves, and onSent
 * logs the outcome and reports success. Subclasses supply the user info and the extra string
 * attached to each message. They also receive onSendSuccess after a send that finishes without an
 * error code. The message is modified in place and the same object is returned.
 */
package com.dalretec.doctor.im.listener;

import com.dalretec.doctor.im.message.HouseMessage;
import com.dalretec.doctor.im.message.VillageMessage;
import com.dalretec.doctor.utils.LogUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public abstract class MessageSendListener implements RongIM.OnSendMessageListener {

    public MessageSendListener() {
    }

    @Override
    public Message onSend(Message message) {
        // getExtra is called once per send, before the content type is checked, even for types
        // that never receive the value.
        String extra = getExtra();
        MessageContent content = message.getContent();
        // User info is attached to every content type, including those outside the branches below.
        content.setUserInfo(getUserInfo());
        // Only the six listed types get the extra; any other content is only logged.
        if (content instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) content;
            textMessage.setExtra(extra);
            // ASCII double quotes are replaced by the closing curly quote
            textMessage.setContent(textMessage.getContent().replace("\"" ,"”"));
        } else if (content instanceof ImageMessage) {
            ImageMessage imageMessage = (ImageMessage) content;
            imageMessage.setExtra(extra);
            LogUtils.d("rong onSend-ImageMessage:" + imageMessage.getRemoteUri());
        } else if (content instanceof VoiceMessage) {
            VoiceMessage voiceMessage = (VoiceMessage) content;
            voiceMessage.setExtra(extra);
            LogUtils.d("rong onSend-voiceMessage:" + voiceMessage.getUri().toString());
        } else if (content instanceof RichContentMessage) {
            RichContentMessage richContentMessage = (RichContentMessage) content;
            richContentMessage.setExtra(extra);
            LogUtils.d("rong onSend-RichContentMessage:" + richContentMessage.getContent());
        } else if (content instanceof VillageMessage) {
            VillageMessage villageMessage = (VillageMessage) content;
            villageMessage.setExtra(extra);
            LogUtils.d("rong onSend-VillageMessage:" + villageMessage.toString());
        } else if (content instanceof HouseMessage) {
            HouseMessage houseMessage = (HouseMessage) content;
            houseMessage.setExtra(extra);
            LogUtils.d("rong onSend-HouseMessage:" + houseMessage.toString());
        } else {
            LogUtils.d("rong onSend-其他消息，自己来判断处理");
        }
        return message;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        MessageContent content = message.getContent();
        // These branches only log and change nothing on the message.
        if (content instanceof TextMessage) {//文本消息
            TextMessage textMessage = (TextMessage) content;
            LogUtils.d("rong onSent-TextMessage:" + textMessage.getContent());
        } else if (content instanceof ImageMessage) {//图片消息
            ImageMessage imageMessage = (ImageMessage) content;
            LogUtils.d("rong onSent-ImageMessage:" + imageMessage.getRemoteUri());
        } else if (content instanceof VoiceMessage) {//语音消息
            VoiceMessage voiceMessage = (VoiceMessage) content;
            LogUtils.d("rong onSent-voiceMessage:" + voiceMessage.getUri().toString());
        } else if (content instanceof RichContentMessage) {//图文消息
            RichContentMessage richContentMessage = (RichContentMessage) content;
            LogUtils.d("rong onSent-RichContentMessage:" + richContentMessage.getContent());
        } else if (content instanceof VillageMessage) {
            VillageMessage villageMessage = (VillageMessage) content;
            LogUtils.d("rong onSent-VillageMessage:" + villageMessage.toString());
        } else if (content instanceof HouseMessage) {
            HouseMessage houseMessage = (HouseMessage) content;
            LogUtils.d("rong onSent-HouseMessage:" + houseMessage.toString());
        } else {
            LogUtils.d("rong onSent-其他消息，自己来判断处理");
        }
        // onSendSuccess runs only when the error code is null, which is how a successful send is
        // reported; a failed send skips it.
        if(sentMessageErrorCode == null) {
            onSendSuccess(message);
        }
        // Returns false whether or not the send succeeded.
        return false;
    }

    /**
     * Called for every outgoing message; the result is set on its content.
     */
    public abstract UserInfo getUserInfo();

    /**
     * Called once per outgoing message; the value is copied onto the supported types.
     */
    public abstract String getExtra();

    /**
     * Receives the same message object the send callback was given.
     */
    public abstract void onSendSuccess(Message message);
}
