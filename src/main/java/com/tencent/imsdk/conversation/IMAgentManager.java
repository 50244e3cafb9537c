/*
 * Static helpers that delete or pin a conversation through ConversationManager. Each action wraps
 * a V2TIMCallback. A successful delete removes the conversation from NewConversationTask and posts
 * ConversationEvent type 1 with the conversation. A successful pin change shows a toast and posts
 * type 0 with no payload. A failed pin change shows a failure toast, and a failed delete is only
 * logged.
 */
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.v2.V2TIMCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.config2.DomesticLog;

import event.ConversationEvent;

import zyxd.ycm.live.utils.AppUtil;

/**
 * im常用的动作
 */
public class IMAgentManager {
    /**
     * Holds the target state of the latest setPinned call; each callback uses the state captured
     * when its request was sent.
     */
    static boolean isPinned = true;

    /**
     * 移除对话框  移除状态成功 来触发更新
     */
    public static void deleteConversation(IMConversation conversation) {
        // A null conversation or key returns quietly with no callback and no event.
        if (conversation == null) {
            return;
        }
        ConversationKey conversationKey = conversation.getConversationKey();
        if (conversationKey == null) {
            return;
        }
        DomesticLog.flow("移除对话框成功-1");
        IMCallback<V2TIMCallback> iMCallback = new IMCallback<V2TIMCallback>(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                DomesticLog.flow("移除对话框成功0");
                DomesticLog.flow("删除会话状态成功:" + conversation.getC2cNickname());
                // The removal uses a one-element list built from the wrapped Conversation.
                List<Conversation> list = new ArrayList<>();
                list.add(conversation.getConversation());
                NewConversationTask.getInstance().remove(list, 9);
                //发通知
                EventBus.getDefault().post(new ConversationEvent(1, conversation));
            }

            @Override
            public void onError(int code, String desc) {
                DomesticLog.flow("删除会话状态状态失败：" + code + " " + desc);
            }
        }) {
        };
        ArrayList<ConversationKey> conversationKeyList = new ArrayList<>();
        conversationKeyList.add(conversationKey);
        // The single key goes in a list because the manager deletes in batches.
        ConversationManager.getInstance().deleteConversationList(conversationKeyList, true, iMCallback);
    }

    public static void setPinned(IMConversation conversation) {
        if (conversation == null) {
            return;
        }
        // The target state is the opposite of the current one: a pinned conversation is sent false
        // and gets the unpin toasts.
        final boolean pinned = !conversation.isPinned();
        isPinned = pinned;
        IMCallback<V2TIMCallback> iMCallback = new IMCallback<V2TIMCallback>(new V2TIMCallback() {
            @Override
            public void onSuccess() {

                if (pinned) {
                    AppUtil.showToast("置顶成功");//置顶 取消置顶
                } else {
                    AppUtil.showToast("取消置顶成功");
                }
                DomesticLog.flow("设置置顶消息状态成功");
                // Listeners get type 0 with no conversation attached, so they must reload the
                // list.
                EventBus.getDefault().post(new ConversationEvent(0, null));
            }

            @Override
            public void onError(int code, String desc) {
                if (pinned) {
                    AppUtil.showToast("置顶失败");
                } else {
                    AppUtil.showToast("取消置顶失败");
                }
                DomesticLog.flow("设置置顶消息状态失败：" + code + " " + desc);
            }
        }) {
        };
        ConversationManager.getInstance().pinConversation(conversation.getConversationKey(), isPinned, iMCallback);
    }
}
