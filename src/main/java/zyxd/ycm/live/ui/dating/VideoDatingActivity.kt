package zyxd.ycm.live.ui.dating

import android.content.Intent
import android.widget.TextView
import app.config2.ToastUtil
import app.request.ApiCalls
import app.request.RequestCallbackAdapter
import com.bdxunyou.yikuo.R
import com.jaltavel.baselibrary.bean.TLDCLongLongRequest
import com.jaltavel.baselibrary.bean.TLDCUserId
import com.jaltavel.baselibrary.bean.TLDCVideoMatchCancel
import com.jaltavel.baselibrary.event.CancelQuickMatchEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import zyxd.fish.chat.data.bean.TLDCFinishDating
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.ui.activity.ActivityCall
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.BusinessHelper
import zyxd.ycm.live.utils.DialogUtil

/**
 * The video-dating (quick match) page. The quick-match popup (BasePage) opens it through MFGT.gotoCallActivity with
 * the order's user and order id: it robs the order; a match goes on to the call page with the same extras, a refusal
 * shows the server's reason and closes the page. Back before the match rejects it. While the page lives the user is in
 * video dating (BusinessHelper.inVideoDating). The order's close (Close_Quick_Match) before a match, logout and the
 * server's "点击继续视频速配" close it; whether it is in use (logout marks it inactive).
 */
class VideoDatingActivity : BaseActivity() {
    companion object {
        var datingActive = false

        @JvmStatic
        fun setActive(value: Boolean) {
            datingActive = value
        }
    }

    private var matched = false

    private val peerId get() = AppUtil.toLong(intent.getStringExtra("user_id"))

    override fun attachLayoutRes() = R.layout.bdxunyou_activity_video_dating

    override fun initView() {
        findViewById<TextView>(R.id.datingNick).text = intent.getStringExtra("user_nick")
        findViewById<TextView>(R.id.datingState).text = "正在速配..."
    }

    override fun initData() {
        BusinessHelper.videoDating = true
        setActive(true)
        DialogUtil.showVideoDating(this)
    }

    override fun start() {
        addDisposable(ApiCalls.robQuickMatchOrder2(TLDCLongLongRequest(CacheData.mUserId, peerId), object : RequestCallbackAdapter() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, tag: Int) {
                matched = true
                findViewById<TextView>(R.id.datingState).text = "速配成功"
                startActivity(Intent(intent).setClass(this@VideoDatingActivity, ActivityCall::class.java))
            }

            override fun onFail(msg: String?, code: Int, tag: Int) {
                ToastUtil.show(msg)
                finish()
            }
        }))
    }

    override fun onBackPressed() {
        if (!matched) ApiCalls.rejectQuickMatch2(TLDCUserId(peerId))
        super.onBackPressed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMatchClosed(event: TLDCVideoMatchCancel) {
        if (!matched) finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCancelQuickMatch(event: CancelQuickMatchEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishDating(event: TLDCFinishDating) {
        finish()
    }

    override fun onDestroy() {
        BusinessHelper.videoDating = false
        setActive(false)
        DialogUtil.closeVideoRemindDialog()
        super.onDestroy()
    }
}
