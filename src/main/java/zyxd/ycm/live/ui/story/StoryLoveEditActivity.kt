/*
 * Validates the typed text and sends it in one TLDCLoveStoryRequest through
 * ApiCalls.uploadLoveStory, together with the opener's three extras. A success posts the event
 * before closing. A failure keeps the page and the text and shows the server's message.
 */
package zyxd.ycm.live.ui.story

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.config2.ToastUtil
import app.request.ApiCalls
import app.request.RequestCallbackAdapter
import com.bdxunyou.yikuo.R
import com.jaltavel.baselibrary.bean.TLDCLoveStoryRequest
import event.StoryEditSuccessEvent
import org.greenrobot.eventbus.EventBus
import zyxd.ycm.live.base.BaseActivity

/**
 * Writes or edits a love story (extras key_user_id, key_story_id, key_type) and uploads it; on success the
 * web page that opened it is told (StoryEditSuccessEvent) and this page closes.
 */
class StoryLoveEditActivity : BaseActivity() {
    override fun attachLayoutRes(): Int = R.layout.bdxunyou_activity_story_love_edit

    override fun initView() {
        // The title and back views are looked up with ?., so the page works without them; the
        // submit button is expected to exist.
        findViewById<TextView>(R.id.topViewTitle)?.text = "爱情故事"
        findViewById<android.view.View>(R.id.topViewBack)?.setOnClickListener { finish() }
        findViewById<Button>(R.id.storyEditSubmit).setOnClickListener { submit() }
    }

    private fun submit() {
        // Because of trim, text made only of spaces counts as empty and no request is sent.
        val content = findViewById<EditText>(R.id.storyEditContent).text.toString().trim()
        if (content.isEmpty()) {
            ToastUtil.show("请输入内容")
            return
        }
        // Each missing extra becomes 0 in the request.
        val request = TLDCLoveStoryRequest(
            intent.getLongExtra("key_user_id", 0L),
            intent.getLongExtra("key_story_id", 0L),
            intent.getIntExtra("key_type", 0),
            content
        )
        ApiCalls.uploadLoveStory(request, object : RequestCallbackAdapter() {
            override fun onSuccess(obj: Any?, msg: String?, code: Int, messageNumber: Int) {
                // The event is posted before finish, so subscribers hear it while this page is
                // still open.
                EventBus.getDefault().post(StoryEditSuccessEvent())
                finish()
            }

            override fun onFail(msg: String?, code: Int, messageNumber: Int) {
                super.onFail(msg, code, messageNumber)
                ToastUtil.show(msg)
            }
        })
    }

    /**
     * Nothing loads in advance; all the work happens in submit.
     */
    override fun initData() {}

    override fun start() {}
}
