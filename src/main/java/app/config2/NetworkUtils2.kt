/*
 * Answers network-state questions through companion members that Java can call as statics. The
 * connected checks pass AppContextStore.context to NetworkUtil.isConnected, the capability check
 * asks ConnectivityManager about the active network, and the Wi-Fi check uses the context passed
 * in. No member keeps a result between calls.
 */
package app.config2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.efs.sdk.base.core.util.NetworkUtil
import app.config2.AppContextStore

/**
 * 网络状态判断
 */
class NetworkUtils2 {
    companion object {
        private val timeoutMs: Int = 3000

        private var levelOne = 1
        private var levelTwo = 2
        private var levelThree = 3
        private var levelFour = 4

        /**
         * This is a getter, not a stored value, so each read runs the check again.
         */
        @JvmStatic
        val isConnected: Boolean
            get() = NetworkUtil.isConnected(AppContextStore.context)

        /**
         * 当前网路是否连接
         */
        @JvmStatic
        fun isNetworkAvailable(context: Context?): Boolean {
            return NetworkUtil.isConnected(AppContextStore.context)
        }

        @JvmStatic
        fun isNetworkAvailableFallback(context: Context?): Boolean {
            return NetworkUtil.isConnected(AppContextStore.context)
        }

        fun hasInternetCapability(): Boolean {
            val connectivityManager = AppContextStore.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network, activeNetwork is null, the capabilities come back null and
            // the result is false.
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            val hasCapability: Boolean
            if (networkCapabilities != null) {
                // NET_CAPABILITY_INTERNET means the network is set up to reach the internet, not
                // that reaching it was verified.
                hasCapability = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                DomesticLog.info( "网络情况1= " + hasCapability)
            } else {
                hasCapability = false
            }
            DomesticLog.info( "网络情况2= " + hasCapability)
            return hasCapability
        }

        /**
         * 当前网路是否是wifi
         */
        fun isWifiConnected(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetInfo = cm.activeNetworkInfo
            // Only a Wi-Fi active network counts; mobile, Ethernet or no network all give false.
            return activeNetInfo != null && activeNetInfo.type == ConnectivityManager.TYPE_WIFI
        }


    }
}
