package zyxd.ycm.live

import android.app.Application
import android.content.Context
import app.session.ImSession
import app.calling.BaseCallingImpl
import app.config2.ActivityManager2
import app.config2.AppContextStore
import app.jallalix.SdkInitializer
import com.blankj.utilcode.util.Utils
import game.GameRecordManager
import sdk.ReleasableSdk
import zyxd.ycm.live.utils.StatisticActivityLifecycleCallback

/**
 * The application (named in the manifest). Callers reach it as App.getApp(), App.instance,
 * App.Companion and App.INSTANCE.
 */
class App : Application() {

    /** Own gestures of the finger-guessing game in a call, kept per game message. */
    val gameRecordManager = GameRecordManager()

    /** The carrier one-click login (stand-in): SdkInitializer inits it, the login page asks its session, and
     *  the login page releases it when it closes. */
    private val oneClickLogin by lazy { ImSession() }

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppContextStore.application = this
        AppContextStore.context = applicationContext
        // The utilcode helpers (logs, keyboard, toasts) read the application from Utils, also off the main thread.
        Utils.init(this)
        ActivityManager2.init(this)
        // ChatPushNotifier reads inBackground to decide between an in-app banner and a notification.
        registerActivityLifecycleCallbacks(StatisticActivityLifecycleCallback())
    }

    companion object {
        @JvmField
        val INSTANCE = this

        @JvmStatic
        lateinit var instance: App

        @JvmStatic
        fun getApp(): App = instance

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext

        @JvmStatic
        fun getSdk(): ImSession? = instance.oneClickLogin

        @JvmStatic
        fun getImSession(): ImSession? = instance.oneClickLogin

        @JvmStatic
        fun getReleasableSdk(): ReleasableSdk? = instance.oneClickLogin

        /**
         * The one calling engine (TRTCCallingImpl) that SdkInitializer keeps. Logging out releases it twice over
         * (SdkInitializer, then VideoCallManager's signalling handler, which is this engine): a released one is replaced.
         */
        private fun callEngine(): BaseCallingImpl {
            if (SdkInitializer.getImManager(getAppContext()).isReleased) SdkInitializer.release()
            return SdkInitializer.getImManager(getAppContext())
        }

        /** Signalling: invitations received, accepted, rejected, cancelled, timed out. */
        @JvmStatic
        fun getCallSignalingHandler(): BaseCallingImpl = callEngine()

        /** The remote video views of a call. */
        @JvmStatic
        fun getLiveManager(): BaseCallingImpl = callEngine()

        @JvmStatic
        fun getCallController(): BaseCallingImpl = callEngine()

        @JvmStatic
        fun getCallHelper(): BaseCallingImpl = callEngine()
    }
}
