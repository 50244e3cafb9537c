/*
 * Builds the settings screen, where each row opens another screen, a web page or the system
 * settings, and account rows are shown or hidden by channel and server-check flags. initView wires
 * the rows and starts a version check. The check stores the returned VersionInfo in mInfo and
 * reveals the about-us badge, and the about-us row later forwards mInfo's fields, so a tap before
 * the check returns sends none. updateState posts greeting, auth and location flags to the server
 * and, on success, copies the one picked by type into AppConfig3. The beauty entry is blocked
 * during a call and needs the camera permission.
 */
package zyxd.ycm.live.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import app.jallalix.AppManager
import app.jallalix.LogoutHelper

import com.blankj.utilcode.util.ActivityUtils
import com.jaltavel.baselibrary.bean.TLDCSayHelloInfo
import com.jaltavel.baselibrary.bean.TLDCVersionCheck
import com.jaltavel.baselibrary.bean.VersionInfo
import com.jaltavel.baselibrary.event.CancelQuickMatchEvent

import app.config2.SpCache

import app.request.RequestCallbackAdapter

import app.permission.PermissionUtil

import app.config2.AppConfig3
import app.config2.CommonUtil
import app.config2.DateUtils
import app.config2.DomesticLog

import org.greenrobot.eventbus.EventBus

import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.bean.User
import zyxd.ycm.live.mvp.presenter.FindPresenter
import zyxd.ycm.live.page.NotifyMsgPage
import zyxd.ycm.live.page.YoungModelPage
import zyxd.ycm.live.ui.dating.VideoDatingActivity
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.DialogHelper
import zyxd.ycm.live.utils.MFGT

class SettingActivity : BaseActivity() {
    private val TAG = "SettingActivity"
    /**
     * Holds the last successful version-check result and stays null until checkVersion succeeds.
     */
    private var mInfo: VersionInfo? = null

    private val findPresenter = FindPresenter()

    /**
     * Sends the app version name, cached user id, device model and OS release through
     * findPresenter; failures are only logged, so the badge stays as laid out.
     */
    private fun checkUpdate() {
        val versionName = DateUtils.getVersionName(this)
        val userId = CacheData.mUserId
        val phone = Build.MODEL // 手机型号
        val system = Build.VERSION.RELEASE // 系统版本
        findPresenter.checkVersion(this, TLDCVersionCheck(
            "uif_bdxy_vivo", versionName,
            userId, "com.bdxunyou.yikuo", phone, system, "4.0.0"),
            object : RequestCallbackAdapter() {
                override fun onFail(msg: String?, code: Int, flag: Int) {
                    super.onFail(msg, code, flag)
                    DomesticLog.infoTagged(TAG, "checkVersion fail:$msg")
                }

                override fun onSuccess(o: Any?, msg: String?, code: Int, flag: Int) {
                    super.onSuccess(o, msg, code, flag)
                    // Kept so the about-us click can pass code, desc, url and title on to
                    // ActivityAboutApp.
                    mInfo = o as VersionInfo
                    DomesticLog.infoTagged(TAG, "版本更新--设置页= $o")
                    // Any code other than 0 counts as an update: code 1 shows the badge, and code
                    // 0 leaves its visibility as the layout sets it.
                    if (mInfo?.code != 0) {
                        findViewById<View>(R.id.aboutUsToast).visibility = View.VISIBLE
                    }
                }
            })
    }

    /**
     * If the channel flag and CacheData.isCheckServer are both true, the bind-phone row is hidden
     * and a reset row is shown. If only the channel flag is true, neither row is touched. Every
     * other channel shows bind-phone and hides reset.
     */
    private fun initAccountView() {
        if (AppManager.isHuaweiChannel) {
            if (CacheData.isCheckServer) {
                findViewById<RelativeLayout>(R.id.bind_phone_ll).visibility = View.GONE
                findViewById<LinearLayout>(R.id.btn_reset).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.btn_reset).setOnClickListener {
                    val resetUrl = CacheData.resetUrl
                    DomesticLog.print("注销url = $resetUrl")
                    // An empty reset URL makes the tap do nothing, so no blank web page opens.
                    if (!TextUtils.isEmpty(resetUrl)) {
                        AppUtil.jumpToMyWebPage(this, resetUrl, "注销", false)
                    }
                }
            }
        } else {
            findViewById<RelativeLayout>(R.id.bind_phone_ll).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.btn_reset).visibility = View.GONE
        }
    }

    private fun initBackView() {
        AppUtil.initBackView(this, "设置", 0, true, null)
    }

    private fun initClickListener() {
        //通用设置
        findViewById<LinearLayout>(R.id.CommonUse).setOnClickListener { startActivity(Intent(this@SettingActivity, FateAngelSetActivity::class.java)) }
        //退出登录
        findViewById<RelativeLayout>(R.id.btn_login_out).setOnClickListener {
            // These steps run only after the retention dialog is confirmed. Quick matching is
            // cancelled through EventBus before logout, and video dating is marked inactive last.
            DialogHelper().loginOutRetentionDialog(this@SettingActivity) {
                EventBus.getDefault().post(CancelQuickMatchEvent())
                DomesticLog.flow("视频通话流程_IM初始化流程_退出登录啊")
                LogoutHelper.logoutAndGoLogin(this, 1)
                VideoDatingActivity.setActive(false)
            }
        }
        //关于我们
        findViewById<RelativeLayout>(R.id.layout_about_app).setOnClickListener {
            // With mInfo still null the map stays empty, so the about screen opens without any
            // update data.
            val params = HashMap<String, Any?>()
            if (mInfo != null) {
                params["code"] = mInfo!!.code
                params["desc"] = mInfo!!.desc
                params["url"] = mInfo!!.url
                params["title"] = mInfo!!.title
            }
            CommonUtil.startActivityWithParams(this, ActivityAboutApp::class.java, params, false)

        }
        // 帮助与反馈
        findViewById<FrameLayout>(R.id.layout_help_and_feedback).setOnClickListener { AppUtil.startCustomerWeb(this) }
        // 黑名单
        findViewById<RelativeLayout>(R.id.layout_black_list).setOnClickListener { MFGT.gotoActivityRelation(this, 4) }
        // 账号与安全
        findViewById<RelativeLayout>(R.id.bind_phone_ll).setOnClickListener { CommonUtil.startActivityClass(this, ActivityAccountManager::class.java, false) }
        // 清除缓存
        findViewById<RelativeLayout>(R.id.layout_cache).setOnClickListener {
            // Cache clearing happens in the system app-details page for this package, since the
            // intent targets the application details settings action with a package URI.
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            val uri: Uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }

        //价格设置
        findViewById<FrameLayout>(R.id.layout_price_set).setOnClickListener {
            MFGT.gotoVisualSettingActivity(this)
            // The tracking event fires only when CacheData.mSex is 1, and only after navigation
            // has started.
            if (CacheData.mSex == 1) AppUtil.trackEvent(this@SettingActivity, "click_ChargeSetting_InMyPage_Male")
        }

        // 我的美颜
        findViewById<FrameLayout>(R.id.layout_beauty_set).setOnClickListener {
            openBeautySetting()

        }
        // 认证中心
        findViewById<FrameLayout>(R.id.layout_verify).setOnClickListener {
            if (CacheData.mSex == 1) AppUtil.trackEvent(this@SettingActivity, "click_Certification_InMyPage")
            // The target is named by a string, so renaming that activity breaks this row without
            // any compile error.
            CommonUtil.startActivityByName(this, null, "VerifyCentreActivity")
        }
    }

    /**
     * Wires the private-settings row and the two personal-information pages, which each open a web
     * page titled by the string passed here.
     */
    private fun initHello() {
        // 私密设置
        findViewById<FrameLayout>(R.id.layout_private).setOnClickListener {
            startActivity(Intent(this, ActivityPrivateSet::class.java))
        }

        // 个人信息第三方共享清单
        findViewById<FrameLayout>(R.id.infoSharingOfProctolLayout).setOnClickListener {
            AppUtil.jumpToMyWebPage(this, CacheData.infoSharingOfProctolUrl, "个人信息第三方共享清单", false)
        }

        // 个人信息收集与使用清单
        findViewById<FrameLayout>(R.id.personalInfoOfProctolLayout).setOnClickListener {
            AppUtil.jumpToMyWebPage(this, CacheData.personalInfoOfProctolUrl, "个人信息收集与使用清单", false)
        }

    }

    /**
     * Runs initHello first, then initAuth and initLocation.
     */
    private fun initState() {
        initHello()
        initAuth()
        initLocation()
    }

    /**
     * type picks which field is saved locally after success: 1 saves hello, 2 saves auth and 3
     * saves location. Any other type still sends the request but saves nothing. For example,
     * updateState(2, h, 1, l, c) sets AppConfig3.authState to 1 and calls updateAuth.
     * closeVideoCall is sent but never stored locally. A fresh FindPresenter is built for each
     * call.
     */
    private fun updateState(type: Int, hello: Int, auth: Int, location: Int, closeVideoCall: Int) {
        FindPresenter().sayHello(
            TLDCSayHelloInfo(CacheData.mUserId, hello, auth, location, closeVideoCall, null, null, null, null),
            object : RequestCallbackAdapter() {
                override fun onFail(msg: String?, code: Int, flag: Int) {
                    super.onFail(msg, code, flag)
                    // On failure AppConfig3 is left unchanged, so local state keeps its previous
                    // value.
                    DomesticLog.infoTagged(TAG, "更新失败")
                }

                override fun onSuccess(o: Any?, msg: String?, code: Int, flag: Int) {
                    super.onSuccess(o, msg, code, flag)
                    when (type) {
                        1 -> {
                            AppConfig3.helloState = hello
                            updateHello()
                        }
                        2 -> {
                            AppConfig3.authState = auth
                            updateAuth()
                        }
                        3 -> {
                            AppConfig3.locationState = location
                            updateLocation()
                        }
                    }
                }
            })
    }

    private fun initAuth() {
    }

    private fun initRest() {
    }

    private fun updateHello() {
    }

    private fun updateAuth() {
    }

    private fun initLocation() {

    }

    private fun updateLocation() {

    }

    private fun initNotifyMsg() {
        // 推送管理
        findViewById<LinearLayout>(R.id.notifyMsgLayout).setOnClickListener {
            startActivity(Intent(this, NotifyMsgPage::class.java))
        }
    }

    private fun initYoungModel() {
        // 青少年模式
        findViewById<LinearLayout>(R.id.youngModelLayout).setOnClickListener {
            startActivity(Intent(this, YoungModelPage::class.java))
        }
    }

    /**
     * 打开美颜编辑页面
     */
    @SuppressLint("CheckResult")
    private fun openBeautySetting() {
        // Settings are read from the private "kotlin_demo_file" preferences.
        val shareNum = getSharedPreferences("kotlin_demo_file", MODE_PRIVATE)
        val getBoolean: Boolean = shareNum.getBoolean("iswindow", false)
        // Checked before asking for the permission, so no permission prompt appears during a call.
        if (AppConfig3.isCalling) {
            AppUtil.showToast("正在通话中，请稍后重试")
            return
        }
        PermissionUtil.request(this, {
            // For mSex 1 the male beauty screen opens. Any other value launches a class by name,
            // and a failed launch there is caught and printed instead of crashing.
            try {
                if (CacheData.mSex == 1) {
                    CommonUtil.startActivityClass(this, ActivityBeautyMan::class.java, false)
                } else
                    ActivityUtils.startActivity(Intent().apply {
                        setClassName(this@SettingActivity, "com.talvevio.beauty.ActivityBeauty")
                    })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Manifest.permission.CAMERA)
    }

    override fun attachLayoutRes(): Int {
        // The layout comes from the R class of another package, not this module's R.
        return com.bdxunyou.yikuo.R.layout.bdxunyou_activity_setting
    }

    override fun start() {
        val user = User()
        user.userId = CacheData.mUserId
    }


    /**
     * Order matters here: mInfo is cleared and the listeners are attached before checkUpdate runs,
     * so the about-us row works even before the version result arrives.
     */
    override fun initView() {
        mInfo = null
        initAccountView()
        initBackView()
        initRest()
        initClickListener()

        // The value falls back to "CN" when nothing is stored, and is only logged.
        val languageStatus = SpCache.getInstance().getString("sp_country") ?: "CN"
        DomesticLog.infoTagged(TAG, "ActivityLifecycle——languageStatus = $languageStatus")

        // The label shows the installed version from DateUtils, not the version returned by the
        // server.
        findViewById<TextView>(R.id.aboutUsVersion).text = "当前版本:" + DateUtils.getVersionName(this)
        checkUpdate()
        initState()
        initNotifyMsg()
        initYoungModel()
    }

    override fun initData() {
    }
}
