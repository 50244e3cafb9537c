// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMMessageManager): sending stores the message in
// this process (unless it is for online users only) and hands it to every registered message listener.
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageCenter;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.TextElement;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {}

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) { listeners.remove(listener); }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new Message(new TextElement(text)));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(new Message(new CustomElement(data)));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(new Message(new ImageElement(imagePath)));
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(new Message(new SoundElement(soundPath, duration)));
    }

    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        String sender = V2TIMManager.getInstance().getLoginUser();
        if (sender == null) {
            message.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return null;
        }
        if (message == null || (TextUtils.isEmpty(receiver) && TextUtils.isEmpty(groupID))) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "no message or no receiver");
            return null;
        }
        Message sent = message.getMessage();
        String title = offlinePushInfo == null ? null : offlinePushInfo.title;
        String desc = offlinePushInfo == null ? null : offlinePushInfo.desc;
        sent.markSent(sender, receiver, groupID, title, desc);
        if (!onlineUserOnly) MessageCenter.getInstance().store(sent.copy());
        message.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC);
        V2TIMManager.post(() -> {
            if (callback != null) {
                // Progress is reported once, as 100, even for image and sound messages, for which
                // the SDK reports upload progress in steps.
                callback.onProgress(100);
                callback.onSuccess(message);
            }
            // Every listener registered in this process gets the sent message as new, the sender's
            // own listeners included, whereas the SDK raises onRecvNewMessage for messages
            // arriving from others.
            for (V2TIMAdvancedMsgListener l : listeners) l.onRecvNewMessage(message);
        });
        return sent.getMsgID();
    }

    /** Marks as read every stored message that userID sent to the logged-in user. */
    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        MessageCenter.getInstance().markC2CRead(userID);
        V2TIMManager.succeed(callback);
    }
}
