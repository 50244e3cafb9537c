package event;

/** type 1: the conversation was deleted; type 0 (no conversation): refresh the list. */
public class ConversationEvent {
    private final int type;
    private final Object conversation;

    public ConversationEvent(int type, Object conversation) {
        this.type = type;
        this.conversation = conversation;
    }

    public int getType() {
        return type;
    }

    public Object getConversation() {
        return conversation;
    }
}
