/* Stand-in for RongCloud IMLib 2.x (io.rong.imlib.IRongCallback): the send callback; the stand-in's
   RongIM.sendMessage calls onAttached once the message is kept in its conversation, then onSuccess
   (connected) or onError (not connected). */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {

    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
