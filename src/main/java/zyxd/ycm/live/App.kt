package zyxd.ycm.live

import android.app.Application
import android.content.Context

/**
 * The application (named in the manifest). Callers reach it as App.getApp(), App.instance,
 * App.Companion and App.INSTANCE.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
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
    }
}
