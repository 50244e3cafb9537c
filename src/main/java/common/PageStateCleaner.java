package common;

/** Logout/page-exit reset hook. No code of this build stores state in it, so a reset has nothing to drop. */
public class PageStateCleaner {

    public static void clearAll() {
    }
}
