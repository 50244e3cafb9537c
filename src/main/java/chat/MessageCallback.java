package chat;

import com.tencent.imsdk.v2.V2TIMMessage;

/** Result of sending an IM message (gift messages of GiftMessageSender/MessageSender). */
public interface MessageCallback {
    void onSuccess(V2TIMMessage message);

    void onFail(int code, String msg);
}
