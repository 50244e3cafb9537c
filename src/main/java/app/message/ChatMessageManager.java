package app.message;

/** Logout/page-exit reset hook. No code of this build stores state in it, so a reset has nothing to drop. */
public class ChatMessageManager {
    public static final ChatMessageManager instance = new ChatMessageManager();

    public void clear() {
    }
}
