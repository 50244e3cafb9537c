/*
 * Rebuilds the app's conversation list from the IM's list under the singleton's lock.
 * getConversationList walks the IM conversations in order, reuses or creates an entry per
 * conversation ID, refreshes it through fill, and publishes the one-to-one and group lists under
 * ConversationAppHelper's class lock. remove and loginOut drop entries from the same map and
 * caches.
 */
package com.tencent.imsdk.conversation;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.tencent.imsdk.v2.NewFriendInfoTask;

import app.config2.DomesticLog;

/**
 * Builds the conversation list from the IM's conversations of the logged-in user. One-to-one chats
 * make the list; family group chats go to ConversationAppHelper.groupConversation. Each peer keeps
 * its IMConversation between loads, so what was filled in later (profile, intimacy) stays; the
 * profiles of new peers are asked for through NewFriendInfoTask.
 */
public class NewConversationTask {
    private static final String TAG = "会话列表_";
    private static NewConversationTask ourInstance;
    /**
     * Keyed by conversation ID. An entry lives until remove or loginOut, which is what lets fields
     * filled in later survive reloads.
     */
    private final Map<String, IMConversation> conversations = new HashMap<>();

    private NewConversationTask() {
    }

    public static NewConversationTask getInstance() {
        if (ourInstance == null) {
            synchronized (NewConversationTask.class) {
                if (ourInstance == null) {
                    ourInstance = new NewConversationTask();
                }
            }
        }
        return ourInstance;
    }

    /** Reloads the one-to-one conversations and returns them (also kept as ConversationAppHelper's cache). */
    public synchronized List<IMConversation> getConversationList() {
        List<IMConversation> list = new ArrayList<>();
        List<IMConversation> groups = new ArrayList<>();
        List<Conversation> newPeers = new ArrayList<>();
        for (Conversation c : ConversationManager.getInstance().getConversationList()) {
            String id = c.getConversationKey().getConversationID();
            IMConversation conversation = conversations.get(id);
            // Only a conversation seen for the first time, and only one without a group ID, is
            // queued for a profile request.
            if (conversation == null) {
                conversation = new IMConversation();
                conversations.put(id, conversation);
                if (TextUtils.isEmpty(c.getGroupID())) {
                    newPeers.add(c);
                }
            }
            // fill runs on every load, for new and reused entries alike, so the IM-side fields
            // follow the current conversation.
            fill(conversation, c);
            if (TextUtils.isEmpty(c.getGroupID())) {
                list.add(conversation);
            } else {
                groups.add(conversation);
            }
        }
        // Both lists are swapped while holding the class lock that getAllFamilyIds also takes, so
        // that method's copy never sees a half-filled group list.
        synchronized (ConversationAppHelper.class) {
            ConversationAppHelper.groupConversation.clear();
            ConversationAppHelper.groupConversation.addAll(groups);
            ConversationAppHelper.cacheData.clear();
            ConversationAppHelper.cacheData.addAll(list);
        }
        NewFriendInfoTask.getInstance().addTask(newPeers);
        DomesticLog.flow(TAG + "会话数量：" + list.size() + " 群：" + groups.size());
        // Returns the local list, not cacheData itself, so a caller that changes it leaves the
        // cache untouched.
        return list;
    }

    private static void fill(IMConversation conversation, Conversation c) {
        conversation.setConversation(c);
        conversation.setConversationKey(c.getConversationKey());
        conversation.setLastMessage(c.getLastMessage());
        conversation.setUnreadCount(c.getUnreadMessageCount());
        conversation.setPinned(c.isPinned());
        conversation.setIsSender(c.getIsSender());
        // A group conversation keeps the user id it already had, which is empty for a new entry.
        if (TextUtils.isEmpty(c.getGroupID())) {
            conversation.setC2cUserID(c.getC2cUserID());
        }
        // An empty nickname or face URL from the IM does not wipe one that was filled in before.
        if (!TextUtils.isEmpty(c.getC2cNickname())) {
            conversation.setC2cNickname(c.getC2cNickname());
        }
        if (!TextUtils.isEmpty(c.getC2cFaceUrl())) {
            conversation.setC2cFaceUrl(c.getC2cFaceUrl());
        }
        // Without a last message the previous order key stays, which is 0 for a new entry.
        if (c.getLastMessage() != null) {
            conversation.setOrderKey(c.getLastMessage().getTimestamp());
        }
    }

    /** Forgets the given conversations (type: why, for the log). */
    public synchronized void remove(List<Conversation> list, int type) {
        DomesticLog.flow(TAG + "移除会话：" + list.size() + " type:" + type);
        for (Conversation c : list) {
            if (c == null) continue;
            IMConversation removed = conversations.remove(c.getConversationKey().getConversationID());
            synchronized (ConversationAppHelper.class) {
                // The object taken out of the map is also removed from both shared lists.
                ConversationAppHelper.cacheData.remove(removed);
                ConversationAppHelper.groupConversation.remove(removed);
            }
        }
    }

    /**
     * After this, every conversation counts as new again, so the next load asks for every peer's
     * profile.
     */
    public synchronized void loginOut() {
        conversations.clear();
        synchronized (ConversationAppHelper.class) {
            ConversationAppHelper.cacheData.clear();
        }
    }
}
