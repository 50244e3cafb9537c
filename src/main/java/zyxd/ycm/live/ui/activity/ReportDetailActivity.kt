/*
 * Fills the report detail screen from the serialized TLDCReportDetail in the intent. If that extra
 * is absent or of another type, only the top bar's title and back button are set up. The state
 * colour, name, time, coloured content and picture thumbnails are all written once, in initView.
 */
package zyxd.ycm.live.ui.activity

import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.config2.CommonUtil
import app.config2.ImageLoader
import com.bdxunyou.yikuo.R
import com.jaltavel.baselibrary.bean.TLDCReportDetail
import zyxd.ycm.live.base.BaseActivity

/**
 * One of my reports (extra "ReportDetailKey"): its state (c: 0 in progress, else handled), the
 * reported user (b), time (e), content (report id g before d) and up to three pictures (f, "#"-separated).
 */
class ReportDetailActivity : BaseActivity() {
    override fun attachLayoutRes(): Int = R.layout.bdxunyou_activity_report_detail

    override fun initView() {
        findViewById<TextView>(R.id.topViewTitle)?.text = "举报详情"
        findViewById<android.view.View>(R.id.topViewBack)?.setOnClickListener { finish() }
        // The as? cast yields null for a missing or mismatched extra, which returns early.
        val data = intent.getSerializableExtra("ReportDetailKey") as? TLDCReportDetail ?: return
        val state = findViewById<TextView>(R.id.reportDetailState)
        if (data.c == 0) {
            state.text = "处理中"
            state.setTextColor(Color.parseColor("#FF0000"))
        } else {
            state.text = "已处理"
            state.setTextColor(Color.parseColor("#2BBA1F"))
        }
        findViewById<TextView>(R.id.reportDetailName).text = data.b
        findViewById<TextView>(R.id.reportDetailTime).text = data.e
        // The report id g is put before d and drawn in the given colour. For example, g "12" and d
        // "spam" show "12spam" with "12" coloured.
        CommonUtil.setColoredText(findViewById(R.id.reportDetailContent), data.g + data.d, data.g, "#0083FE")
        val images = findViewById<LinearLayout>(R.id.reportDetailImages)
        // Empty pieces from a leading, trailing or doubled "#" are dropped before the limit of
        // three, so "a##b#" gives two images. Each image is an 80dp square loaded from its full
        // URL.
        data.f.split("#").filter { it.isNotEmpty() }.take(3).forEach { path ->
            val image = ImageView(this)
            images.addView(image, LinearLayout.LayoutParams(CommonUtil.dp(80f), CommonUtil.dp(80f)))
            ImageLoader.loadUrl(image, CommonUtil.getFullUrl(path))
        }
    }

    override fun initData() {}

    override fun start() {}
}
