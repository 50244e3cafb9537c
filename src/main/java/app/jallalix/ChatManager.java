package app.jallalix;

/** Chat sync state read by the heartbeat: 1 asks for a sync, which moves it to 2. */
public class ChatManager {
    private static final ChatManager INSTANCE = new ChatManager();
    private volatile int state;

    public static ChatManager getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
