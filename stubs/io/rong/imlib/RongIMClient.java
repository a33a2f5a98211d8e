/* Stand-in for RongCloud IMLib 2.x (io.rong.imlib.RongIMClient): here only the connection status,
   error codes and the connect and image-send callbacks; the stand-in's work is done in
   io.rong.imkit.RongIM. */
package io.rong.imlib;

import io.rong.imlib.model.Message;

public class RongIMClient {

    public interface ConnectionStatusListener {

        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            DISCONNECTED,
            CONNECTING,
            CONNECTED,
            TOKEN_INCORRECT
        }
    }

    public enum ErrorCode {
        /** connect before RongIM.init, or a message without target, content or registered type */
        PARAMETER_ERROR,
        /** sending while not connected */
        RC_NET_CHANNEL_INVALID
    }

    /**
     * onSuccess gets the user id the app is connected as.
     */
    public static abstract class ConnectCallback {

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public static abstract class SendImageMessageCallback {

        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode code);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }
}
