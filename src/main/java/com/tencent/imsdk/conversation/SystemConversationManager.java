package com.tencent.imsdk.conversation;

import android.text.TextUtils;

import com.jaltavel.baselibrary.callback.CallbackString;
import com.tencent.imsdk.message.IMMessageUtil;

import app.config2.DomesticLog;

/**
 * The system conversation (a peer whose id is no user number): the title and the text of its last
 * message for the in-app banner, and marking it read.
 */
public class SystemConversationManager {
    private static final String DEFAULT_TITLE = "系统消息";
    private static SystemConversationManager instance;
    private IMConversation conversation;
    private String pushTitle = DEFAULT_TITLE;
    private String pushContent = "";

    private SystemConversationManager() {
    }

    public static SystemConversationManager getInstance() {
        if (instance == null) {
            synchronized (SystemConversationManager.class) {
                if (instance == null) {
                    instance = new SystemConversationManager();
                }
            }
        }
        return instance;
    }

    /** Takes the system conversation and reads its title and last message text. */
    public synchronized void parse(IMConversation imConversation) {
        if (imConversation == null) {
            return;
        }
        conversation = imConversation;
        pushTitle = TextUtils.isEmpty(imConversation.getC2cNickname()) ? DEFAULT_TITLE : imConversation.getC2cNickname();
        // Worded as the conversation list words it (a custom payload as its label, not its JSON).
        pushContent = ConversationUtil.getConversationLastContent(imConversation);
        DomesticLog.flow("系统会话：" + pushTitle + " " + pushContent);
    }

    /** Hands the last parsed text to the callback (type: the asking place, for the log). */
    public void getPushContent(CallbackString callback, int type) {
        DomesticLog.flow("系统会话内容 type:" + type);
        if (callback != null) {
            callback.onBack(pushContent);
        }
    }

    public String getPushTitle() {
        return pushTitle;
    }

    /** Marks the system conversation read. */
    public synchronized void updateAllRead() {
        if (conversation == null) {
            return;
        }
        conversation.setUnreadCount(0);
        if (!TextUtils.isEmpty(conversation.getC2cUserID())) {
            IMMessageUtil.setRead(conversation.getC2cUserID());
        }
    }

    public synchronized void recycleRes() {
        conversation = null;
        pushTitle = DEFAULT_TITLE;
        pushContent = "";
    }
}
