/*
 * Counts started activities through the Application's lifecycle callbacks and publishes, in a
 * static flag, whether none is started, meaning the app is in the background.
 */
package zyxd.ycm.live.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Tracks whether the app is in the background (no started activity); register it on the Application. */
public class StatisticActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    /**
     * Starts true, so the app counts as background until the first activity starts.
     */
    public static boolean inBackground = true;
    private int started;

    @Override public void onActivityStarted(Activity activity) {
        started++;
        inBackground = false;
    }

    @Override public void onActivityStopped(Activity activity) {
        // The floor at zero keeps a stop with no matching start from driving the count negative.
        if (started > 0) started--;
        inBackground = started == 0;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
