/*
 * Keeps the logged-in user's session values in a SharedPreferences file and exposes each one as a
 * Kotlin property. Each property delegates to a Pref that holds a key and a default. Reading a
 * property asks the preferences for that key, and writing one stores the value at once; this
 * object keeps no copy of its own. The default's type picks the typed accessor, so each key has to
 * be stored with one type only. Java callers reach a few values through the renamed accessors at
 * the end.
 */
package zyxd.ycm.live.data

import android.content.Context
import android.content.SharedPreferences
import app.config2.ActivityManager2
import kotlin.reflect.KProperty

/**
 * Persisted session cache of the logged-in user. Values live in the preferences file of
 * app.config2.PrefDelegate ("kotlin_demo_file"); keys shared with AppConfig2/UserConfig (user_id, sex,
 * oss_path, user_im_sig, user_avatar, user_nick, chat_img_tag, verifyType, rgTime, timestamp, isVip,
 * isSVip, loginState) are the same stored values.
 */
object CacheData {
    /**
     * Property delegate bound to one preference key. def is the value returned when the key is
     * missing, and its runtime type also selects the typed getter and setter.
     */
    private class Pref<T>(private val key: String, private val def: T) {
        @Suppress("UNCHECKED_CAST")
        operator fun getValue(thisRef: Any?, p: KProperty<*>): T = with(prefs()) {
            // Dispatch follows the default's type. For example, mUserId's default 0L is a Long, so
            // getLong is used, while mAge's default "" falls through to getString. If the stored
            // value has another type, the typed getter throws ClassCastException. A default that
            // is not a Long, Int, Boolean or String fails the String? cast.
            when (def) {
                is Long -> getLong(key, def)
                is Int -> getInt(key, def)
                is Boolean -> getBoolean(key, def)
                else -> getString(key, def as String?)
            } as T
        }

        operator fun setValue(thisRef: Any?, p: KProperty<*>, value: T) = with(prefs().edit()) {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background. A read right after a write therefore sees the new value, but a write can
            // be lost if the process dies before the disk write.
            when (value) {
                is Long -> putLong(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                else -> putString(key, value as String?)
            }.apply()
        }
    }

    /**
     * Looked up on every access instead of being cached. Android hands back the same
     * SharedPreferences instance for one file name within a process. ActivityManager2's
     * application must exist before any property here is touched.
     */
    private fun prefs(): SharedPreferences =
        ActivityManager2.getApplication().getSharedPreferences("kotlin_demo_file", Context.MODE_PRIVATE)

    // account and session
    var mUserId: Long by Pref("user_id", 0L)
    var mSex: Int by Pref("sex", 0)
    var mToken: String by Pref("token", "")
    var mSig: String by Pref("user_im_sig", "")
    var mNick: String by Pref("user_nick", "")
    var mAvatar: String by Pref("user_avatar", "")
    var mAvatarReview: String by Pref("user_avatar_review", "")
    var mAge: String by Pref("user_age", "")
    var mOssPath: String by Pref("oss_path", "")
    var mInviteUserId: String by Pref("invite_user_id", "")
    var mUserBalance: Long by Pref("user_balance", 0L)
    var account: String by Pref("account", "")
    var loginAppId: String by Pref("loginAppId", "")
    var loginNumber: String by Pref("loginNumber", "")
    var userPhoneNumber: String by Pref("userPhoneNumber", "")
    var setPhoneNumber: String by Pref("setPhoneNumber", "")
    var setWeChatId: String by Pref("setWeChatId", "")
    var isLogin: Boolean by Pref("loginState", false)
    var loginType: Int by Pref("loginType", -1)
    /**
     * The key loginstate is separate from loginState, which isLogin uses. Preference keys are
     * case-sensitive, so the two never share a value.
     */
    var loginstate: Int by Pref("loginstate", 0)
    var loginVerifyState: Int by Pref("loginVerifyState", 0)
    var wxlogin: Int by Pref("wxlogin", 0)
    var permissionLoginStatus: Boolean by Pref("permissionLoginStatus", false)
    var showPhoneLogin: Boolean by Pref("showPhoneLogin", false)
    var isCheckServer: Boolean by Pref("isCheckServer", false)
    var isAgree: Boolean by Pref("isAgree", false)
    var activationReport: Boolean by Pref("activationReport", false)
    var reportLogData: Boolean by Pref("reportLogData", false)
    var timestamp: Long by Pref("timestamp", 0L)
    var rgTime: Long by Pref("rgTime", 0L)
    var appInstallTime: Long by Pref("appInstallTime", 0L)
    var clickId: String by Pref("clickId", "")
    /**
     * Stored under isBindForeground, without the 2 in the property name; other code reading this
     * file sees that key.
     */
    var isBindForeground2: Boolean by Pref("isBindForeground", false)

    // verification
    var verifyType: Int by Pref("verifyType", -1)
    var realNameVerifyState: Int by Pref("realNameVerifyState", -1)
    var videoVerifyState: Int by Pref("videoVerifyState", -1)
    /**
     * The only Boolean here that defaults to true, so it reads as on until false is stored.
     */
    var showVerifyGirlDialog: Boolean by Pref("showVerifyGirlDialog", true)
    var newVerifyGirlHeadLocal: Boolean by Pref("newVerifyGirlHeadLocal", false)
    var nowPhotoPathUrl: String by Pref("nowPhotoPathUrl", "")
    var verifyPhotoPathUrl: String by Pref("verifyPhotoPathUrl", "")

    // membership and money
    var isVip: Boolean by Pref("isVip", false)
    var isSVip: Boolean by Pref("isSVip", false)
    var vipExpirationTime: Long by Pref("vipExpirationTime", 0L)
    var svipExpirationTime: Long by Pref("svipExpirationTime", 0L)
    var isRechargeVipSuccess: Boolean by Pref("rechargeVipSuccess", false)

    /** The same value as [isRechargeVipSuccess], under the name some callers use. */
    var rechargeVipSuccess: Boolean
        /**
         * Both accessors are renamed because rechargeVipSuccess would otherwise compile to
         * setRechargeVipSuccess. That JVM setter name is already taken by isRechargeVipSuccess.
         * The getter and setter can share one JVM name because their parameter lists differ.
         */
        @JvmName("rechargeVipSuccessValue") get() = isRechargeVipSuccess
        @JvmName("rechargeVipSuccessValue") set(value) { isRechargeVipSuccess = value }
    var vipAgreement: String by Pref("vipAgreement", "")
    var uploadRecharge: Boolean by Pref("uploadRecharge", false)
    var usefulCallCoins: Long by Pref("usefulCallCoins", 0L)
    var userCharmLevel: Long by Pref("userCharmLevel", 0L)
    var msgAuth: Long by Pref("msgAuth", 0L)
    var activityQiXiValue: Long by Pref("activityQiXiValue", 0L)

    // calls and chat
    var callInfo: String by Pref("callInfo", "")
    var iscall: Boolean by Pref("iscall", false)
    var isanswer: Boolean by Pref("isanswer", false)
    var iswindow: Boolean by Pref("iswindow", false)
    var ischattag: Long by Pref("ischattag", 0L)
    /**
     * The only String default that is not empty, so reads return "1" until another value is
     * stored.
     */
    var chat_img_tag: String by Pref("chat_img_tag", "1")
    var videoTime: Long by Pref("videoTime", 0L)
    var unReadMsg: Long by Pref("unReadMsg", 0L)
    var remindChatDialog: Boolean by Pref("remindChatDialog", false)
    var remindVideoDialog: Boolean by Pref("remindVideoDialog", false)
    var accost_msg: String by Pref("accost_msg", "")
    var accost_num: Int by Pref("accost_num", 0)
    var useranim_msg: String by Pref("useranim_msg", "")
    var useranim_num: Int by Pref("useranim_num", 0)
    var useranim_page: Int by Pref("useranim_page", 0)
    var showHomeOnlineNotify: Boolean by Pref("showHomeOnlineNotify", false)
    var showFamily: Boolean by Pref("showFamily", false)
    var showGetMoneyDialog: Boolean by Pref("showGetMoneyDialog", false)
    var minePageMenuConfig: String by Pref("minePageMenuConfig", "")
    var loveStoryInfo: String by Pref("loveStoryInfo", "")
    /**
     * Private, so it is reached only through setWhoLookMeNum and getWhoLookMeNum; its stored key
     * is whoLookMeNum.
     */
    private var whoLookMe: Long by Pref("whoLookMeNum", 0L)

    // reports
    var hasUnreadReport: Boolean by Pref("hasUnreadReport", false)
    var hasOtherUnreadReport: Boolean by Pref("hasOtherUnreadReport", false)
    var readReportInfo: String by Pref("readReportInfo", "")
    var readMyReportInfo: String by Pref("readMyReportInfo", "")
    var readOtherReportInfo: String by Pref("readOtherReportInfo", "")

    // urls and ads
    var authUrl: String by Pref("authUrl", "")
    var rewardUrl: String by Pref("rewardUrl", "")
    var serviceUrl: String by Pref("serviceUrl", "")
    var resetUrl: String by Pref("resetUrl", "")
    var videoConverUrl: String by Pref("videoConverUrl", "")
    var infoSharingOfProctolUrl: String by Pref("infoSharingOfProctolUrl", "")
    var personalInfoOfProctolUrl: String by Pref("personalInfoOfProctolUrl", "")
    var secondStayInfo: String by Pref("secondStayInfo", "")
    var secondStayInfoMan: String by Pref("secondStayInfoMan", "")
    var advertisePictureUrl: String by Pref("advertisePictureUrl", "")
    var advertiseExpirationTime: String by Pref("advertiseExpirationTime", "")
    var advertiseJumpUrl: String by Pref("advertiseJumpUrl", "")
    var actDialogPicUrl: String by Pref("actDialogPicUrl", "")
    var actDialogPicJumpUrl: String by Pref("actDialogPicJumpUrl", "")
    var activityQiXiShow: Boolean by Pref("activityQiXiShow", false)

    // beauty settings of male users
    var beautyLevelMan: Int by Pref("beautyLevelMan", 50)
    var beautyWhiteMan: Int by Pref("beautyWhiteMan", 50)
    var beautyRuddyMan: Int by Pref("beautyRuddyMan", 50)

    /**
     * The isLogin property already compiles to a JVM getter named isLogin(), so this function
     * needs another JVM name. From Kotlin, isLogin() calls this function and isLogin reads the
     * property; both return the stored loginState.
     */
    @JvmName("isLoginNow")
    fun isLogin(): Boolean = isLogin

    /**
     * Renamed on the JVM because mSex's getter already compiles to getMSex(); it returns the same
     * stored sex value.
     */
    @JvmName("getMSexValue")
    fun getMSex(): Int = mSex

    fun setWhoLookMeNum(num: Long) {
        whoLookMe = num
    }

    fun getWhoLookMeNum(): Long = whoLookMe
}
