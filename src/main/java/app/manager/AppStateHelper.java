package app.manager;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import app.config2.ActivityManager2;
import zyxd.ycm.live.App;

/** The app's state as the call float window needs it: overlay permission and which pages are alive. */
public class AppStateHelper {
    /** Set while the float window may bring the call page back by itself (FloatWindowMonitor). */
    public static boolean canRelaunchFromFloat;

    public static boolean hasFloatPermission() {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(App.getAppContext());
    }

    /** Whether a page of this simple class name is open and not finishing. */
    public static boolean isActivityRunning(String simpleName) {
        for (Activity a : ActivityManager2.liveActivities()) {
            if (a.getClass().getSimpleName().equals(simpleName)) return true;
        }
        return false;
    }
}
