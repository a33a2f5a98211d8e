/*
 * Reads RongYunManager's shared extra data at send time, so setExtra must run before sending for
 * the right house and type to be reported. onSend and onSent just defer to MessageSendListener.
 */
package com.dalretec.doctor.im.rong.listener;

import android.text.TextUtils;

import com.dalretec.doctor.im.listener.MessageSendListener;
import com.dalretec.doctor.im.rong.RongYunManager;
import com.dalretec.doctor.net.controller.IMController;
import com.dalretec.doctor.ui.data.callback.DataCallback2;
import com.dalretec.doctor.utils.LogUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Supplies sender info and extra JSON from RongYunManager, and reports sent messages to the
 * server through addChat.
 */
public class SendMessageListener extends MessageSendListener {
    @Override
    public Message onSend(Message message) {
        return super.onSend(message);
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        return super.onSent(message, sentMessageErrorCode);
    }

    @Override
    public UserInfo getUserInfo() {
        return RongYunManager.getInStance().getCurrentUserInfo();
    }

    @Override
    public String getExtra() {
        return RongYunManager.getInStance().getExtraJson();
    }

    @Override
    public void onSendSuccess(Message message) {
        // The stored extra serves as the house name. If it contains "来自", its first two characters
        // are dropped whatever their position; for example "来自Abc" becomes "Abc". A null or empty
        // value becomes "未知".
        String houseName = RongYunManager.getInStance().getExtraData();
        if (!TextUtils.isEmpty(houseName)) {
            if (houseName.contains("来自"))
                houseName = houseName.substring(2, houseName.length());
        } else {
            houseName = "未知";
        }
        String userId = message.getSenderUserId();
        // Removes every "cus" in the sender id, so "cus123" is reported as "123".
        if (userId.contains("cus"))
            userId = userId.replace("cus", "");
        String toId = message.getTargetId();
        // The encoded message content is decoded with the platform default charset.
        String content = new String(message.getContent().encode());
        // The report's outcome is only logged; a failed addChat does not affect the message
        // already sent.
        IMController.addChat(userId, toId, content, RongYunManager.getInStance().getExtraType(), houseName, Object.class)
                .subscribeOn(AndroidSchedulers.mainThread()).subscribe(new DataCallback2<Object>() {
            @Override
            public void onSuccess(Object o) {
                LogUtils.d("---DRSendMessageListener--addChat success");
            }

            @Override
            public void onError(String s, int i) {
                LogUtils.d("---DRSendMessageListener--addChat error");

            }
        });
    }
}
