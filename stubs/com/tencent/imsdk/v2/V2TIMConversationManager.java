// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2.V2TIMConversationManager): conversations are worked
// out from the stored messages.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.conversation.Conversation;
import com.tencent.imsdk.conversation.ConversationManager;

public class V2TIMConversationManager {
    V2TIMConversationManager() {}

    /** conversationID is "c2c_" + user id or "group_" + group id. */
    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        if (V2TIMManager.getInstance().getLoginUser() == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Conversation c = ConversationManager.getInstance().getConversation(conversationID);
        if (c == null) V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "bad conversationID");
        else V2TIMManager.succeed(callback, new V2TIMConversation(c));
    }
}
