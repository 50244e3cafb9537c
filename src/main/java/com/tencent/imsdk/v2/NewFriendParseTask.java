/*
 * Merges each batch of friend profiles into a map keyed by user ID. It then walks the cached
 * conversations and sets each matching peer's talk and video flags from that profile's custom
 * fields. The lazily created singleton keeps the map across calls, so a peer keeps its last
 * profile until recycle clears it. addTask and recycle both lock the same instance.
 */
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import com.tencent.imsdk.conversation.ConversationAppHelper;
import com.tencent.imsdk.conversation.IMConversation;
import com.tencent.imsdk.relationship.FriendInfoResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config2.DomesticLog;

/**
 * Reads the friend profiles that NewFriendInfoTask fetched ("Talk" and "Video" tags: whether the
 * two have chatted / had a video call) into the conversations of those peers.
 */
public class NewFriendParseTask {
    private static NewFriendParseTask ourInstance;
    /** The latest profile of each peer. */
    private final Map<String, FriendInfoResult> results = new HashMap<>();

    private NewFriendParseTask() {
    }

    public static NewFriendParseTask getInstance() {
        if (ourInstance == null) {
            synchronized (NewFriendParseTask.class) {
                if (ourInstance == null) {
                    ourInstance = new NewFriendParseTask();
                }
            }
        }
        return ourInstance;
    }

    /**
     * A null list returns before anything else. Results with an empty ID are dropped, and a later
     * result for the same user replaces the earlier one.
     */
    public synchronized void addTask(List<FriendInfoResult> list) {
        if (list == null) {
            return;
        }
        for (FriendInfoResult result : list) {
            if (result != null && !TextUtils.isEmpty(result.getUserID())) {
                results.put(result.getUserID(), result);
            }
        }
        // The loop walks a copy of the conversation cache rather than the cache itself.
        for (IMConversation conversation : new ArrayList<>(ConversationAppHelper.getCacheData())) {
            FriendInfoResult result = results.get(conversation.getC2cUserID());
            if (result == null) {
                continue;
            }
            for (Map.Entry<String, byte[]> entry : result.getFriendInfo().getFriendCustomInfo().entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                String value = new String(entry.getValue());
                // A value is on when its bytes read as "1" or as "true" in any letter case. For
                // example, "1" and "TRUE" give true, while "0" and "yes" give false.
                boolean on = "1".equals(value) || Boolean.parseBoolean(value);
                if ("Talk".equals(entry.getKey())) {
                    conversation.setHasTalk(on);
                } else if ("Video".equals(entry.getKey())) {
                    conversation.setHasVideo(on);
                }
            }
        }
        DomesticLog.flow("更新标签_解析完成：" + list.size());
    }

    public synchronized void recycle() {
        results.clear();
    }
}
