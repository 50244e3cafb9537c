/*
 * Runs the launch screen. It saves the deep-link click id and any push message, stamps the first
 * install time, and then waits for the start agreement. Once the agreement is stored or accepted
 * in the dialog, startLogin sets up the SDKs. It then finishes, jumps home for a notification
 * meant for the signed-in user, or opens the advertisement or login page based on the cached
 * splash URL and expiry. Declining the agreement finishes the activity, and the back key only
 * logs.
 */
package zyxd.ycm.live.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import app.jallalix.AdvertiseDomainManager
import app.jallalix.AppManager
import app.jallalix.LoginAgreementDialog
import app.jallalix.SdkInitializer

import com.jaltavel.baselibrary.track.TrackAgent

import app.push.PushParser

import app.config2.AppConfig
import app.config2.AppConfig3
import app.config2.CommonUtil
import app.config2.DomesticLog
import app.config2.UserConfig

import zyxd.ycm.live.base.MyBaseActivity2
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.AppInit
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.BusinessHelper

class SplashActivity : MyBaseActivity2() {

    private val TAG = "启动页："

    override fun onCreate(savedInstanceState: Bundle?) {
        //取消使用preview背景
        this@SplashActivity.window.setBackgroundDrawable(null)

        super.onCreate(savedInstanceState)
        DomesticLog.infoTagged(TAG, TAG + "onCreate:uif_bdxy_vivo")

        // 开屏页
        DomesticLog.flow("开屏页 onCreate")
        // The deep link and push payload are read before the agreement check, so they are kept
        // even if the user has not yet agreed.
        psDeeplinkData()
        BusinessHelper.messageBean = PushParser.parseMessage(intent)

        //记录app安装时间
        val installTime = CacheData.appInstallTime
        // A stored 0 means no install time was recorded, so only the first launch writes the
        // timestamp.
        if (installTime == 0L) {
            CacheData.appInstallTime = System.currentTimeMillis()
        }

        // Accepting the dialog saves the flag before startLogin, so later launches skip the
        // dialog.
        if (AppConfig.isShowStartAgreement) {
            startLogin()
        } else
            LoginAgreementDialog().showAgreementDialog(this, "同意并继续", "不使用并退出") {

                if (it) {
                    AppConfig.isShowStartAgreement = true
                    startLogin()
                } else {
                    finish()
                }

            }
    }


    /**
     * Compares date1 with the current epoch milliseconds as text, not as numbers. For digit
     * strings of equal length this matches numeric order: "1800" against "1700" gives true. An
     * exception is logged and the method returns false.
     */
    private fun comparisonDate(date1: String): Boolean {


        var bln = false
        try {
            val date2 = System.currentTimeMillis().toString()
            if (date1.compareTo(date2) >= 0) {
                bln = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            DomesticLog.infoTagged(TAG, "比较日期大小异常：$e")
        }
        return bln
    }

    /**
     * The ad page opens only when the splash URL is non-empty, the expiry is non-blank and
     * comparisonDate returns true. Any other case goes to login.
     */
    private fun initShowAdvPage() {
        var advertiseExpirationTime = CacheData.advertiseExpirationTime
        val splashUrl2 = AppConfig.splashUrl
        DomesticLog.flow("当前开屏的链接：" + splashUrl2)
        if (TextUtils.isEmpty(splashUrl2) || advertiseExpirationTime.isNullOrBlank() || !comparisonDate(advertiseExpirationTime)
        ) {
            jumpToLoginPage()
        } else {
            DomesticLog.infoTagged(TAG, "闪屏未过期")
            jumpAdvertiseActivityPage()
        }
    }

    private fun jumpAdvertiseActivityPage() {
        DomesticLog.infoTagged(TAG, "跳转闪屏广告页")
        CommonUtil.startActivityClass(this, AdvertiseActivity::class.java, true)
    }

    private fun jumpToLoginPage() {
        DomesticLog.infoTagged(TAG, "跳转登录注册页")
        AppUtil.startLoginActivity(this, null, true, 9)
    }

    /**
     * super is not called, so the back key only logs and the splash cannot be left this way.
     */
    override fun onBackPressed() {
        DomesticLog.infoTagged(TAG, "退出应用")
    }

    /**
     * The immersive fullscreen flags are reapplied on every onStart, hiding the status and
     * navigation bars each time the screen becomes visible.
     */
    override fun onStart() {
        super.onStart()
        val decorView = window.decorView
        val uiOptions = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        decorView.setSystemUiVisibility(uiOptions)
        DomesticLog.flow("开屏页 onStart")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 获取渠道打点广告相关数据
     */
    private fun psDeeplinkData() {
        // Only a non-empty clickid overwrites CacheData.clickId, so a launch without one keeps the
        // earlier value.
        val queryParameter = intent.data?.getQueryParameter("clickid")
        if (!queryParameter.isNullOrEmpty()) {
            CacheData.clickId = queryParameter
        }
        DomesticLog.error(">>>>SplashActivity clickId: $queryParameter")
    }

    /**
     * The SDKs and AppInit are set up before any navigation. If AppConfig3.answerFinish is false,
     * the activity finishes with no next page.
     */
    private fun startLogin() {
        SdkInitializer.init2(this, 0)
        // Tracking is set up on every channel except the one flagged by isLeliaoBaiduChannel.
        if (!AppManager.isLeliaoBaiduChannel) TrackAgent.init(AppManager.getApp(), "uif_bdxy_vivo")
        AdvertiseDomainManager.getInstance().fetchDomain(this, null)
        AppInit.getInstance().init()
        if (!AppConfig3.answerFinish) {
            DomesticLog.flow("开屏页 !Constants.answerFinish")
            finish()
            return
        }

// 通知进来，直接进首页
        if (CommonUtil.isFromNotify(intent)) {
            DomesticLog.flow("开屏页 isFromNotify")
            // The jump home needs a login, a myselfId extra (default 0) equal to the cached user
            // id, and a userId other than "notify_tips_new". Otherwise the flow falls through to
            // the ad or login choice.
            if (UserConfig.loginState) {
                val myselfUserId = intent.getLongExtra("myselfId", 0)
                val userId = intent.getStringExtra("userId")
                val cacheData = CacheData
                DomesticLog.flow("开屏页 loginState：" + cacheData.mUserId + "_" + myselfUserId + "_" + userId)
                if (cacheData.mUserId == myselfUserId && !TextUtils.equals(userId, "notify_tips_new")) { //通知消息
                    DomesticLog.flow("开屏页 当前的用户id和通知栏用户id:" + cacheData.mUserId + " _" + userId)
                    AppUtil.startHomeActivity(this, intent)
                    return
                }
            }
        }
        DomesticLog.flow("开屏页 next")
        initShowAdvPage()
    }

}
