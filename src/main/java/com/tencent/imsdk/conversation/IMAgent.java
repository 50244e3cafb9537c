/*
 * Holds static chat and call flags and wraps read-state updates from IMMessageUtil. setAllRead
 * covers one-to-one chats and every family group.
 */
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.message.IMMessageUtil;
import com.tencent.imsdk.v2.IMFriendsInfoManager2;

import app.config2.DomesticLog;

public class IMAgent {
    public static boolean isChatIng = false;
    public static boolean isCalling = false;
    public static int callingType = 0;

    public static boolean isUpdateConversation = false;

    public static void recycle() {
        IMFriendsInfoManager2.recycle();
        SystemConversationManager.getInstance().recycleRes();
    }

    /**
     * 设置所有消息已读
     */
    public static void setAllRead() {
        IMMessageUtil.setAllRead();
        // Each family group is marked read on its own after the C2C read.
        ConversationAppHelper.getAllFamilyIds().forEach(IMMessageUtil::setReadGroup);

    }


    /**
     * 设置c2c消息已读
     */
    public static void setRead(String targetId, int conversationUnreadNum) {
        // The unread count is only written to the log; only the target id is sent.
        DomesticLog.flow("设置消息已读状态 更新会话消息:" + conversationUnreadNum);
        IMMessageUtil.setRead(targetId);
    }
}
