package app.config2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.jallalix.CallFloatWindow
import app.manager.AppStateHelper
import zyxd.ycm.live.App
import zyxd.ycm.live.utils.StatisticActivityLifecycleCallback

/**
 * Watches the app while the call float window is up (CallFloatWindow starts and stops it): when the
 * app comes back from the background, the call page is reopened from the float window.
 */
class FloatWindowMonitor private constructor() : Application.ActivityLifecycleCallbacks {
    private var wentBackground = false

    override fun onActivityStopped(activity: Activity) {
        // App's own callback is registered first, so inBackground already counts this stop.
        if (StatisticActivityLifecycleCallback.inBackground) wentBackground = true
    }

    override fun onActivityStarted(activity: Activity) {
        if (!wentBackground) return
        wentBackground = false
        AppStateHelper.canRelaunchFromFloat = true
        CallFloatWindow.relaunchFromFloat(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private var running: FloatWindowMonitor? = null

        fun start() {
            if (running != null) return
            running = FloatWindowMonitor().also { App.getApp().registerActivityLifecycleCallbacks(it) }
        }

        fun stop() {
            running?.let { App.getApp().unregisterActivityLifecycleCallbacks(it) }
            running = null
        }
    }
}
