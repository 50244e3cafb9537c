package chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.config2.ActivityManager2
import app.config2.CommonUtil
import app.config2.DomesticLog
import com.jaltavel.baselibrary.bean.TLDCTipsHrefListBean

/**
 * The app's page jumps by type: a web page, a chat with a user, or a tab of the main screen. Screens
 * are named by class, as in MFGT.
 */
object ChatActionHelper {
    private const val MAIN = "zyxd.ycm.live.ui.main.MainActivity"
    private const val WEB = "zyxd.ycm.live.web.MyWebPage"

    /** Set when the voice signature recording is asked for from the home page. */
    @JvmStatic
    var recording = false

    /**
     * Opens [url] as a web page when there is one, else the chat with [userId] when set, else the
     * main screen's tab [type].
     */
    @JvmStatic
    fun launch(type: Int, url: String?, param: String?, num: Int?, text: String?, extra: String?, userId: Long,
               needToken: Boolean) {
        DomesticLog.flow("页面跳转：$type $url $param $num $text $extra $userId $needToken")
        when {
            !url.isNullOrEmpty() -> openWebPage(type, url)
            userId != 0L -> ChatActions.openChat(userId, text)
            else -> jumpToMainTab(type)
        }
    }

    /** Type 0: the chat with [userId]; another type: that tab of the main screen. */
    @JvmStatic
    fun sendMessage(type: Int, userId: String?, param: String?, num: Int, text: String?, extra: String?, id: Long,
                    needToken: Boolean) {
        val peer = CommonUtil.parseUserId(userId)
        if (type == 0 && peer != 0L) ChatActions.openChat(peer, text) else launch(type, null, param, num, text, extra, id, needToken)
    }

    @JvmStatic
    fun openWebPage(type: Int, url: String?) {
        if (url.isNullOrEmpty()) return
        open(WEB) {
            putExtra("myWebUrl", url)
            putExtra("myWebType", type)
        }
    }

    /** The main screen at the tab of the given jump type. */
    @JvmStatic
    fun jumpToMainTab(tab: Int) {
        open(MAIN) {
            putExtra("jumpTab", tab)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }

    /** A tip's link: its url as a web page, else the main screen's tab of its page. */
    fun handleTipsHref(bean: TLDCTipsHrefListBean?) {
        DomesticLog.flow("提示消息跳转：$bean")
        launch(bean?.page ?: 0, bean?.url, null, null, null, null, 0L, false)
    }

    private fun open(className: String, extras: Intent.() -> Unit) {
        val ctx: Context = ActivityManager2.getTopActivity() ?: ActivityManager2.getCurrentContext()
        val intent = Intent().setClassName(ctx.packageName, className).apply(extras)
        if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        ctx.startActivity(intent)
    }
}
