package callback;

import com.tencent.imsdk.conversation.IMConversation;

import java.util.List;

/** Receives the reloaded conversation list on the main thread. */
public interface ConversationCallback2 {
    void onCallback(List<IMConversation> list);
}
