package app.ui;

/** Logout/page-exit reset hook. No code of this build stores state in it, so a reset has nothing to drop. */
public class ChatUiManager {
    private static final ChatUiManager INSTANCE = new ChatUiManager();

    public static ChatUiManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
    }
}
