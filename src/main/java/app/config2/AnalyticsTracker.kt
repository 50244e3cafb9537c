/*
 * Sends analytics events in two ways. The track methods log the event name and pass it with a
 * small parameter map to MobclickAgent. reportEvent also sends a snapshot of the device, app and
 * user through RequestManagerNew.trackEventAndToServer. User state comes from AppConfig2 (sex,
 * user id, install flag) and the context from AppContextStore, so both must be filled in before
 * these calls. signInProfile and signOffProfile open and close a MobclickAgent user session.
 */
package app.config2

import android.content.Context
import app.track.TrackEvent
import app.utils.fetchEmpty
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.Utils
import com.umeng.analytics.MobclickAgent
import com.jaltavel.baselibrary.track.TrackAgent
import com.jaltavel.baselibrary.utils.http.RequestManagerNew

/**
 * 友盟统计上报空间
 */
object AnalyticsTracker {
    @JvmStatic
    fun trackEvent(context: Context?, eventName: String) {
        // A null context drops the event silently, before anything is logged.
        if (context == null) return
        DomesticLog.info("统计事件：$eventName")
        val params = HashMap<String, Any>()
        // Every event from this path carries the fixed "num" = "1" as its only parameter.
        params["num"] = "1"
        MobclickAgent.onEventObject(context, eventName, params)
    }

    @JvmStatic
    fun trackEventBasic(eventName: String) {
        val params = eventParams()
        DomesticLog.info("统计事件：$eventName$params")
        MobclickAgent.onEventObject(AppContextStore.context, eventName, params)
    }

    @JvmStatic
    fun eventParams(): HashMap<String, Any> = HashMap<String, Any>().apply {
        put("sex", AppConfig2.mSex)
    }

    @JvmStatic
    fun trackEventWithMap(eventName: String, params: Map<String, Any>) {
        DomesticLog.info("统计事件：$eventName$params")
        MobclickAgent.onEventObject(AppContextStore.context, eventName, params)
    }

    @JvmStatic
    fun signInProfile() {
        val userId = AppConfig2.mUserId
        // A user id of 0 counts as not logged in, so no profile sign-in is sent.
        if (userId != 0L) {
            MobclickAgent.onProfileSignIn(userId.toString())
        }
    }

    @JvmStatic
    fun signOffProfile() {
        MobclickAgent.onProfileSignOff()
    }

    /**
     * 获取登录类型名称
     */
    fun getLoginTypeName(loginType: Int): String {
        // Codes 1, 2 and 4 have their own names; any other value, 3 included, maps to the default
        // label.
        return when (loginType) {
            1 -> "手机登录"
            2 -> "微信登录"
            4 -> "一键登录"
            else -> "继续登录"
        }
    }

    /**
     * 上报事件到后端
     */
    @JvmStatic
    fun reportEvent(eventEm: TrackEvent, params: HashMap<String, Any>?) {
        // Runs outside runCatching, so an exception here reaches the caller and the server report
        // below never starts.
        trackEvent(Utils.getApp(), eventEm.umengId)
        // Any exception while gathering fields or sending is swallowed, and the result is
        // discarded, so callers never see a failure.
        kotlin.runCatching {
            val reportData = HashMap<String, Any>()
            reportData["platform"] = "Android"
            reportData["deviceType"] = "mobile"
            reportData["userId"] = AppConfig2.mUserId
            reportData["eventType"] = eventEm.eventType
            reportData["eventName"] = eventEm.eventName
            val deviceId = TrackAgent.getId()
            reportData["deviceId"] = deviceId
            val deviceModel = DeviceUtils.getModel()
            reportData["deviceModel"] = deviceModel
            val channelId = ChannelUtils.getCHANNEL()
            reportData["channelId"] = channelId
            reportData["eventTime"] = System.currentTimeMillis()
            val version = AppUtils.getAppVersionName()
            reportData["appVersion"] = version
            val packageName = AppUtils.getAppPackageName()
            reportData["packageName"] = packageName
            val osVersion = DeviceUtils.getSDKVersionName()
            reportData["osVersion"] = osVersion
            val netName = NetworkUtils.getNetworkType().name
            reportData["networkType"] = netName
            val data = HashMap<String, Any>()
            params?.let {
                data.putAll(it)
            }
            // Set after the caller's params are copied, so it overrides any installFirst key they
            // pass.
            data["installFirst"] = AppConfig2.installFirst
            reportData["properties"] = data
            // 环境
            val environment = if (ChannelUtils.envType == 1 || !ChannelUtils.isTestEnv) "production" else "test"
            reportData["environment"] = environment
            // 页面名称
            val pageName = ActivityUtils.getTopActivity()?.javaClass?.simpleName
            reportData["pageName"] = pageName.fetchEmpty()
            RequestManagerNew.trackEventAndToServer(reportData)
        }
    }
    /**
     * 上报事件到后端
     */
    @JvmStatic
    fun reportEventSimple(eventEm: TrackEvent) {
        // Same as reportEvent with no extra properties; the payload still carries installFirst.
        reportEvent(eventEm,null)
    }
}
