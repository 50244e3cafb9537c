package zyxd.ycm.live.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.TextView
import com.tencent.imsdk.conversation.IMAgent
import com.tencent.imsdk.conversation.SystemConversationManager

/** Page-level state shared by screens: open page dialogs, the pending push message, title bars. */
object BusinessHelper {
    /** The push message the app was opened from (set by the splash page). */
    @JvmStatic
    var messageBean: Any? = null

    /** Set while a video dating room is open. */
    @JvmStatic
    var videoDating = false

    private val pageDialogs = mutableListOf<Dialog>()
    private var activityHelperTime = 0L

    /** Keeps the dialog until it is dismissed. */
    @JvmStatic
    fun addPageDialog(dialog: Dialog?) {
        dialog ?: return
        pageDialogs.add(dialog)
        dialog.setOnDismissListener { pageDialogs.remove(dialog) }
    }

    /** Marks every conversation read, the system one too, which clears the unread hints. */
    @JvmStatic
    fun clearMessage() {
        SystemConversationManager.getInstance().updateAllRead()
        IMAgent.setAllRead()
    }

    /** Gives a list page's refresh layout the app's pull-down header and load-more footer. */
    @JvmStatic
    fun getSmartRefreshLayout(layout: com.scwang.smartrefresh.layout.SmartRefreshLayout?, context: Context?) {
        layout ?: return
        val ctx = context ?: layout.context
        layout.setRefreshHeader(com.scwang.smartrefresh.layout.header.ClassicsHeader(ctx))
        layout.setRefreshFooter(com.scwang.smartrefresh.layout.footer.ClassicsFooter(ctx))
    }

    /** Time of the activity-assistant message list, first read now. */
    @JvmStatic
    fun getActivityHelperTime(): Long {
        if (activityHelperTime == 0L) activityHelperTime = System.currentTimeMillis()
        return activityHelperTime
    }

    @JvmStatic
    fun inVideoDating(): Boolean = videoDating

    /** Title bar of the common top layout: title text, and a back button that runs onBack or closes the page. */
    @JvmStatic
    @JvmOverloads
    fun initBackView(activity: Activity?, title: String?, onBack: android.view.View.OnClickListener? = null) {
        activity ?: return
        val res = activity.resources
        fun find(name: String) = activity.findViewById<android.view.View?>(res.getIdentifier(name, "id", activity.packageName))
        (find("topViewTitle") as? TextView)?.text = title
        find("topViewBack")?.setOnClickListener(onBack ?: android.view.View.OnClickListener { activity.finish() })
    }
}
