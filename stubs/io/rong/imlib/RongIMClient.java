// Stand-in for RongCloud IMLib's io.rong.imlib.RongIMClient (the SDK is not served here): the callback and
// status types the app uses with io.rong.imkit.RongIM.
package io.rong.imlib;

public class RongIMClient {

    public enum ErrorCode {
        /** connect was called before RongIM.init. */
        NOT_INIT
    }

    public static abstract class ConnectCallback {
        public abstract void onTokenIncorrect();

        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {

        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus connectionStatus);
    }
}
