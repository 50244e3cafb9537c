package app.jallalix;

/** Logout/page-exit reset hook. No code of this build stores state in it, so a reset has nothing to drop. */
public class RoomCacheManager {
    private static final RoomCacheManager INSTANCE = new RoomCacheManager();

    public static RoomCacheManager getInstance() {
        return INSTANCE;
    }

    public void clear() {
    }
}
