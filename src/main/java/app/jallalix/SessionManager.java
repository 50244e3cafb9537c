package app.jallalix;

/** Logout/page-exit reset hook. No code of this build stores state in it, so a reset has nothing to drop. */
public class SessionManager {
    private static final SessionManager INSTANCE = new SessionManager();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
    }
}
