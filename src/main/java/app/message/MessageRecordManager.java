package app.message;

/** Logout/page-exit reset hook. No code of this build stores state in it, so a reset has nothing to drop. */
public class MessageRecordManager {
    public static final MessageRecordManager instance = new MessageRecordManager();

    public void clear() {
    }
}
