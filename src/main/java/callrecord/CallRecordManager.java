package callrecord;

/** Logout/page-exit reset hook. No code of this build stores state in it, so a reset has nothing to drop. */
public class CallRecordManager {

    public static void clear() {
    }
}
