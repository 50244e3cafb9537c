/*
 * Marks one-to-one or group conversations as read through MessageCenter, or clears unread counts
 * through ConversationManager. Each request is wrapped by getIMCallback, which logs the outcome.
 * For the clear-all case, it also posts a MessageReadEvent on EventBus when the call succeeds.
 */
package com.tencent.imsdk.message;

import android.text.TextUtils;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.conversation.ConversationManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.jaltavel.baselibrary.callback.CallbackString;

import app.config2.DomesticLog;

import org.greenrobot.eventbus.EventBus;

import event.MessageReadEvent;

public class IMMessageUtil {

    public static void setRead(String u) {
        if (TextUtils.isEmpty(u)) {
            return;
        }
        DomesticLog.flow("设置消息已读状态 开始：" + u);
        // A null or empty id returns above before anything is logged or requested; the
        // one-argument calls pass 0 as the middle argument.
        MessageCenter.getInstance().setC2CMessageRead(u, 0, getIMCallback(u, null));
    }

    public static void setReadGroup(String u) {
        if (TextUtils.isEmpty(u)) {
            return;
        }
        DomesticLog.flow("设置家族消息已读状态 开始：" + u);
        MessageCenter.getInstance().setGroupMessageRead(u, 0, getIMCallback(u, null));
    }

    public static void setReadGroup(String u, long v) {
        if (TextUtils.isEmpty(u)) {
            return;
        }
        DomesticLog.flow("设置家族消息已读状态 开始：" + u);
        // Same as the one-argument overload except v is passed through where that overload passes
        // 0.
        MessageCenter.getInstance().setGroupMessageRead(u, v, getIMCallback(u, null));
    }


    /**
     * On success the id is logged and handed to cs if one was given; on error it is only logged,
     * so cs never runs on failure.
     */
    private static V2TIMCallback getCallback(final String u, final CallbackString cs) {
        return new V2TIMCallback() {
            @Override
            public void onSuccess() {
                DomesticLog.flow("设置消息已读状态 成功:" + u);
                DomesticLog.flow("设置消息已读状态 更新会话消息 成功:" + u);
                if (cs != null) {
                    cs.onBack(u);
                }
            }

            @Override
            public void onError(int i, String s) {
                DomesticLog.flow("设置消息已读状态 失败：" + i + " " + s + "_" + u);
            }
        };
    }

    /**
     * The anonymous subclass overrides nothing, so all routing to the wrapped V2TIMCallback comes
     * from IMCallback itself.
     */
    private static IMCallback<V2TIMCallback> getIMCallback(String u, CallbackString cs) {
        return new IMCallback<V2TIMCallback>(getCallback(u, cs)) {
        };
    }

    /**
     * 设置所有会话的消息 为已读状态
     */
    public static void setAllRead() {
        // The empty id means the log lines end after the colon and onBack receives an empty value,
        // which this listener ignores.
        IMCallback<V2TIMCallback> imCallback = getIMCallback("", new CallbackString() {
            @Override
            public void onBack(String value) {
                // Posted only from the success path, with code 2 and no payload.
                EventBus.getDefault().post(new MessageReadEvent(2, null));
            }
        });
        ConversationManager.getInstance().clearUnreadMessage(true, false, imCallback);
    }
}
