package zyxd.ycm.live.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.config2.ActivityManager2
import zyxd.ycm.live.data.CacheData

/**
 * Navigation to the app's screens. Screens are named by class so that this file does not depend on
 * their code.
 */
object MFGT {
    private const val UI = "zyxd.ycm.live.ui.activity."

    private fun open(context: Context?, className: String, finish: Boolean = false, extras: Intent.() -> Unit = {}) {
        val ctx = context ?: ActivityManager2.getCurrentContext()
        val intent = Intent().setClassName(ctx.packageName, className).apply(extras)
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
        if (finish && ctx is Activity) ctx.finish()
    }

    /** A user's home page; the own page for the logged-in user (or 0). */
    fun gotoUserInfoActivity(context: Context?, userId: Long) {
        val own = userId == 0L || userId == CacheData.mUserId
        open(context, UI + if (own) "PersonaHomePage3Own" else "PersonaHomeActivity") {
            putExtra("userId", if (own) CacheData.mUserId else userId)
        }
    }

    /** The static web page of the given type (1 privacy policy, 2 user agreement, ...). */
    fun gotoWebAgentActivity(context: Context?, type: Int) {
        open(context, "zyxd.ycm.live.web.MyWebPageTwo") { putExtra("myWebType", type) }
    }

    fun gotoEditActivity(context: Context?, finish: Boolean) {
        open(context, UI + "EditMyInfoActivity", finish)
    }

    /** One dynamic with its comments. */
    fun gotoDynamicDetailAt(context: Context?, dynamicId: Any?, userId: Any?) {
        open(context, UI + "DynamicDetailActivity") {
            putExtra("dynamicId", dynamicId?.toString())
            putExtra("dynamicUserId", (userId as? Number)?.toLong() ?: userId?.toString()?.toLongOrNull() ?: 0L)
        }
    }

    /** The main (home) screen. */
    fun gotoHomeActivity(context: Context?) {
        open(context, "zyxd.ycm.live.ui.main.MainActivity")
    }

    /** The recharge page (coins). */
    fun gotoEtcActivity(context: Context?) {
        open(context, UI + "RechargeActivity")
    }

    /** Edits one's greetings. */
    fun gotoEditHelloAt(context: Context?) {
        open(context, UI + "EditHelloActivity")
    }

    /** Edits one's text greetings; [add] opens it on a new greeting. */
    fun gotoEditHelloHiAt(context: Context?, finish: Boolean, add: Boolean) {
        open(context, UI + "EditHelloHiActivity", finish) { putExtra("add", add) }
    }

    /** Edits one's photo greetings. */
    fun gotoEditHelloPhotoAt(context: Context?) {
        open(context, UI + "EditHelloPhotoActivity")
    }

    /** One's video cover (形象视频). */
    fun gotoVideoCoverAt(context: Context?) {
        open(context, "zyxd.ycm.live.ui.videoshow.VideoShowActivity")
    }

    /** Records the voice greeting. */
    fun gotoEditHelloVoiceAt(context: Context?) {
        open(context, UI + "EditHelloVoiceActivity")
    }

    /**
     * The in-call page of an outgoing call: the other user's avatar, nick and id, call type (1 voice,
     * 2 video, 4 quick match, 5 ...), price per minute, gender, order id and intimacy. A quick-match
     * order (an order id) opens the video-dating page first, which robs the order and then hands these
     * extras on to the call page.
     */
    fun gotoCallActivity(context: Context?, avatar: String?, nick: String?, userId: Any?, callType: Int,
                         pricePerMinute: Int, gender: Int, orderId: String?, intimacy: Int) {
        open(context, if (orderId.isNullOrEmpty()) UI + "ActivityCall" else "zyxd.ycm.live.ui.dating.VideoDatingActivity") {
            putExtra("user_avatar", avatar)
            putExtra("user_nick", nick)
            putExtra("user_id", userId?.toString())
            putExtra("video_type", callType)
            putExtra("call_price", pricePerMinute)
            putExtra("gender", gender)
            putExtra("order_id", orderId)
            putExtra("intimacy", intimacy)
        }
    }

    /** The user's relation list of the given type (4: the blacklist). */
    fun gotoActivityRelation(context: Context?, type: Int) {
        open(context, UI + "ActivityRelation") { putExtra("type", type) }
    }

    /** The system notices (the activity helper's list of system messages). */
    fun gotoSystemNoticeActivity(context: Context?) {
        open(context, UI + "ActivityHelper")
    }

    /** The call price settings. */
    fun gotoVisualSettingActivity(context: Context?) {
        open(context, UI + "VisualSettingActivity")
    }
}
