/*
 * Each of the three rows is both a button and a count label. Until the first reply, the rows keep
 * the layout's text. The counts are fetched in onResume, so they also refresh after an editor
 * closes.
 */
package zyxd.ycm.live.ui.activity

import android.widget.TextView
import app.request.ApiCalls
import app.request.RequestCallbackAdapter
import com.bdxunyou.yikuo.R
import com.jaltavel.baselibrary.bean.TLDCMyHelloContentCfg
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.utils.MFGT

/**
 * One's custom greetings (MFGT.gotoEditHelloAt): how many text (c1), photo (b1) and voice (a1)
 * greetings one has, each row opening its editor. The counts are read again on every return.
 */
class EditHelloActivity : BaseActivity() {

    override fun attachLayoutRes(): Int = R.layout.bdxunyou_activity_edit_hello

    override fun initView() {
        findViewById<TextView>(R.id.editHelloHi).setOnClickListener { MFGT.gotoEditHelloHiAt(this, false, false) }
        findViewById<TextView>(R.id.editHelloPhoto).setOnClickListener { MFGT.gotoEditHelloPhotoAt(this) }
        findViewById<TextView>(R.id.editHelloVoice).setOnClickListener { MFGT.gotoEditHelloVoiceAt(this) }
    }

    override fun initData() {}

    override fun start() {}

    override fun onResume() {
        super.onResume()
        // The arguments -1 and 1 are the same ones the three editor pages use to load their lists,
        // so the counts match what those pages show.
        addDisposable(ApiCalls.getHelloContentCfg(-1, 1, object : RequestCallbackAdapter() {
            override fun onSuccess(obj: Any?, msg: String?, code: Int, messageNumber: Int) {
                super.onSuccess(obj, msg, code, messageNumber)
                // A reply of any other type is dropped, and the labels stay as they were.
                val cfg = obj as? TLDCMyHelloContentCfg ?: return
                // With three text greetings, for example, this row reads 文字招呼（3）.
                findViewById<TextView>(R.id.editHelloHi).text = "文字招呼（${cfg.c1.size}）"
                findViewById<TextView>(R.id.editHelloPhoto).text = "图片招呼（${cfg.b1.size}）"
                findViewById<TextView>(R.id.editHelloVoice).text = "语音招呼（${cfg.a1.size}）"
            }
        }))
    }
}
