package app.ui;

/** Logout/page-exit reset hook. No code of this build stores state in it, so a reset has nothing to drop. */
public class AppStateManager {
    private static final AppStateManager INSTANCE = new AppStateManager();

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    public void reset() {
    }
}
