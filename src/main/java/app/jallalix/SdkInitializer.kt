/*
 * Starts the app's third-party SDKs and registers its IM, call and activity-state callbacks. init2
 * is the entry point: type 0 runs startInit at once on the calling thread, and any other type is
 * throttled to one run per 3 seconds on an IO coroutine. startInit gates crash reporting,
 * analytics and push on AppInit's check-server flag, then always runs the remaining setup in a
 * fixed order, ending with the callback registrations. The object also owns one shared
 * BaseCallingImpl, built lazily by getImManager and dropped by release.
 */
package app.jallalix

import android.app.Activity
import android.content.Context
import android.net.http.HttpResponseCache
import android.text.TextUtils
import app.calling.BaseCallingImpl
import app.calling.TRTCCallingImpl
import com.alipay.face.api.ZIMFacade
import com.bdxunyou.yikuo.R
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.imsdk.conversation.CallComing
import com.tencent.imsdk.conversation.ConversationManager
import com.tencent.imsdk.conversation.NotifyManager
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.jaltavel.baselibrary.bean.TLCFImMsgInfo
import com.jaltavel.baselibrary.eventbus.TLCFEventCallData
import com.jaltavel.baselibrary.track.TrackAgent
import com.jaltavel.baselibrary.trakerpoint.TrackerPoint
import app.config2.ActivityManager2
import app.config2.AppConfig2
import app.config2.AppContextStore
import app.config2.ChannelUtils
import app.config2.Coroutines
import app.config2.DateUtils
import app.config2.DomesticLog
import app.message.CustomMessageHandler
import helper.ZimHelper
import java.io.File
import app.manager.ActivityStateTracker
import app.manager.AntiCheatManager
import app.manager.EventCallbackHolder
import app.manager.ImMsgCallbackHolder
import app.push.PushOfflineAgent
import event.ConversationEvent
import org.greenrobot.eventbus.EventBus
import settings.SettingsOpener
import settingsconfig.SettingsConfig
import tracker.EventType
import tracker.TrackerConfig
import uiconfig.UiConfig
import zyxd.ycm.live.App
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.ui.activity.SplashActivity
import zyxd.ycm.live.utils.AppInit
import zyxd.ycm.live.utils.HuaWeiTrackUtils
import zyxd.ycm.live.utils.OaidUtil

object SdkInitializer {
    /**
     * Shared calling instance; null until the first getImManager call and again after release.
     */
    private var sdkHandle: BaseCallingImpl? = null
    /**
     * Wall-clock millis of the last throttled init2 run that was let through; 0 means none yet,
     * and type 0 runs never touch it.
     */
    private var lastInitTime: Long = 0L

    private fun handleCallEvent(data: TLCFEventCallData) {
        DomesticLog.flow("来电消息处理 电话操作类型 接收通话消息home")
        // The call data goes to CallComing together with whatever AppCompat activity
        // ActivityManager2 reports as current.
        CallComing.acceptCallEvent(ActivityManager2.getCurrentAppCompat(), data)
    }

    private fun handleImMessage(o: Any?) {
        // With as?, a payload that is not a TLCFImMsgInfo reaches onPushReceived as null instead
        // of throwing.
        ChatPushNotifier.getInstance().onPushReceived(AppContextStore.context, o as? TLCFImMsgInfo)
    }

    private fun initAppSdk(context: Context) {
        try {
            // subCode 1 selects the test key and every other value the production one; an empty
            // key skips SDK init with an error log.
            val appId = if (ChannelUtils.subCode == 1) {
                UiVariantHolder.getTestSmsInfo()
            } else {
                UiVariantHolder.getTencentSmsInfo()
            }
            if (!TextUtils.isEmpty(appId)) {
                App.getSdk()?.init(context, appId)
            } else {
                DomesticLog.errorTagged("闪验", "appId 为空，不执行初始化")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initTracker() {
        try {
            TrackerPoint.getInstance().init(
                TrackerConfig().setEventType(EventType.REAL_TIME.code)
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun release() {
        sdkHandle?.release()
        sdkHandle = null
    }

    fun init2(context: Context, type: Int) {
        // Type 0 skips both the throttle and the coroutine, so its setup is done when init2
        // returns.
        if (type == 0) {
            startInit(context, type)
            return
        }
        // 距上次初始化不足 3 秒则跳过
        if (lastInitTime != 0L) {
            // Example: a run accepted at 10000 ms blocks a call at 11500 (gap 1500) but lets one
            // at 14000 through (gap 4000), which moves lastInitTime to 14000.
            if (System.currentTimeMillis() - lastInitTime < 3000L) {
                DomesticLog.flow("开始初始化，启动,已经初始化")
                return
            }
            lastInitTime = System.currentTimeMillis()
        }
        // First throttled call only stamps the time, since the block above is skipped while
        // lastInitTime is 0.
        if (lastInitTime == 0L) {
            lastInitTime = System.currentTimeMillis()
        }
        Coroutines.launchIo {
            DomesticLog.print("开始初始化，启动")
            startInit(context, type)
        }
    }

    fun initZimFacade() {
        try {
            DomesticLog.info("初始化阿里云金融认证SDK--开始--")
            ZIMFacade.install(AppContextStore.application)
        } catch (e: Exception) {
            DomesticLog.flow("初始化阿里云金融认证SDK--异常= " + e.message)
        }
    }

    fun initUiConfig() {
        try {
            // Each setter returns the builder, so the chain ends in one build() on the UiConfig
            // singleton, targeting SplashActivity.
            UiConfig.getInstance()
                .setTheme(0)
                .setCancelable(true)
                .setShowTitle(true)
                .setShowBack(true)
                .setShowLogo(true)
                .setTimeout(2000)
                .setIcon(R.mipmap.app_icon)
                .setTarget(SplashActivity::class.java)
                .build()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initHttpCache() {
        try {
            // Cache goes in the http folder under the app cache dir, capped at 128 * 1024 * 1024 =
            // 134,217,728 bytes.
            HttpResponseCache.install(File(App.getApp().applicationContext.cacheDir, "http"), (128 * 1024 * 1024).toLong())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initActivityPlugin(activity: Activity) {
        try {
            val config = SettingsConfig()
            config.flag = false
            // Failures here are swallowed without even a stack trace.
            SettingsOpener.open(AppContextStore.application, config, activity)
        } catch (e: Exception) {
        }
    }

    fun getImManager(context: Context): BaseCallingImpl {
        try {
            // Double-checked creation under the class lock: later callers get the same instance,
            // built with the context of whichever caller came first.
            if (sdkHandle == null) {
                synchronized(SdkInitializer::class.java) {
                    if (sdkHandle == null) sdkHandle = TRTCCallingImpl(context)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sdkHandle!!
    }

    fun initBugly() {
        try {
            // The user id is read from AppConfig2.mUserId at this moment, so it reflects whoever
            // is logged in when Bugly starts.
            val config = CrashReport.UserStrategy(App.getApp())
            config.setAppChannel("uif_bdxy_vivo")
            config.setAppVersion(DateUtils.getAppVersion(App.getApp()))
            config.setAppPackageName("com.bdxunyou.yikuo")
            config.setDeviceModel(DateUtils.getDeviceModel())
            CrashReport.initCrashReport(App.getApp(), UiVariantHolder.getAppKeyA(), UiVariantHolder.debugFlag, config)
            CrashReport.setUserId(AppConfig2.mUserId.toString())
            DomesticLog.flow("初始化Bugly参数--appId= " + UiVariantHolder.getAppKeyA() + "--userId= " + AppConfig2.mUserId)
            DomesticLog.info("初始化Bugly参数--appChannel= uif_bdxy_vivo--appVersion= " + DateUtils.getAppVersion(App.getApp()))
            DomesticLog.info("初始化Bugly参数--appPackageName= com.bdxunyou.yikuo--deviceModel=" + DateUtils.getDeviceModel())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initTracking(context: Context) {
        try {
            TrackAgent.initUm()
            OaidUtil.initByUm(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Outside the try, so Bugly and UiConfig still start if the analytics or OAID step throws.
        initBugly()
        initUiConfig()
    }

    fun initPushService() {
        try {
            AntiCheatManager.getInstance().init()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun initStatistics(context: Context) {
        try {
            WxApiManager.registerApp2(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun startInit(context: Context, type: Int) {
        DomesticLog.print("风控sdk--开始加载")
        if (!AppInit.getInstance().isCheckServer) {
            DomesticLog.print("风控sdk--正式服加载")
            initTracking(context)
            // Push-service setup runs only for type 0, the synchronous init2 path.
            if (type == 0) {
                initPushService()
            }
            if (CacheData.isLogin()) {
                PushOfflineAgent.getInstance().initPush(AppContextStore.context.applicationContext)
            }
        }
        // The steps from here run whether or not the check-server flag is set; the activity plugin
        // runs only when the context passed in is an Activity.
        initAppSdk(context)
        initStatistics(context)
        initHttpCache()
        initTracker()
        initExtras(context)
        registerImMessage()
        registerEventListener()
        registerCallEvent()
        initZimFacade()
        ZimHelper.init()
        if (context is Activity) {
            initActivityPlugin(context)
        }
        HuaWeiTrackUtils.getTrackId()
    }

    private fun registerCallEvent() {
        EventCallbackHolder.setEventCallback { data -> handleCallEvent(data) }
    }

    fun initExtras(context: Context) {}

    /**
     * Each incoming IM message: its custom kind to CustomMessageHandler; a one-to-one message's
     * conversation to the push parser and the in-app banner, and a refresh of the conversation list
     * (ConversationEvent type 0).
     */
    private val imMessageListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            CustomMessageHandler.dispatch(msg)
            // Group messages stop here after the custom dispatch, so only one-to-one messages
            // reach notifications and the list refresh.
            if (!msg.message.groupID.isNullOrEmpty()) return
            // Looked up by the c2c_ prefix plus the sender's user id; with no cached conversation
            // the message gets no notification, banner or refresh.
            val conversation = ConversationManager.getInstance().getConversation("c2c_" + msg.userID) ?: return
            NotifyManager.parser(msg.message, conversation.unreadMessageCount)
            InAppPushManager.getInstance().onConversationReceived(conversation)
            EventBus.getDefault().post(ConversationEvent(0, null))
        }
    }

    private fun registerImMessage() {
        // Wrapped messages from ImMsgCallbackHolder go to ChatPushNotifier, while raw SDK messages
        // go to imMessageListener.
        ImMsgCallbackHolder.setImMsgCallback { msg -> handleImMessage(msg) }
        V2TIMManager.getMessageManager().addAdvancedMsgListener(imMessageListener)
    }

    private fun registerEventListener() {
        ActivityStateTracker.setCallBack { event -> onEventReceived(event) }
    }

    private fun onEventReceived(event: Any?) {
        // The payload is ignored; every activity-state callback just asks ChatPushNotifier to
        // check for a pending call.
        ChatPushNotifier.getInstance().checkAndStartCall()
    }
}
