package com.tencent.imsdk.conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the conversation list shared by its screens: the chosen filter (MessageSortDialog), the
 * last list built by NewConversationTask and the family group conversations beside it.
 */
public class ConversationAppHelper {
    /** Filter codes of MessageSortDialog: 1 time, 2 intimacy, 3 online, 4 waiting for my reply, 5 for theirs. */
    public static int filtrateTpe = 1;
    public static boolean loadLastFamilyMessage = false;
    public static final List<IMConversation> groupConversation = new ArrayList<>();
    static final List<IMConversation> cacheData = new ArrayList<>();

    /** The one-to-one conversations of the last load, in list order. */
    public static List<IMConversation> getCacheData() {
        return cacheData;
    }

    public static void resetFiltrate() {
        filtrateTpe = 1;
    }

    /** Group ids of the family conversations. */
    public static List<String> getAllFamilyIds() {
        List<String> ids = new ArrayList<>();
        List<IMConversation> groups;
        synchronized (ConversationAppHelper.class) {
            groups = new ArrayList<>(groupConversation);
        }
        for (IMConversation conversation : groups) {
            Conversation c = conversation.getConversation();
            if (c != null && c.getGroupID() != null && !c.getGroupID().isEmpty()) {
                ids.add(c.getGroupID());
            }
        }
        return ids;
    }
}
