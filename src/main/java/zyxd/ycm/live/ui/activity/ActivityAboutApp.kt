package zyxd.ycm.live.ui.activity

import android.widget.TextView
import app.config2.DateUtils
import app.update.UpdateDialogHelper
import com.bdxunyou.yikuo.R
import zyxd.ycm.live.base.BaseActivity

/**
 * About: this version, and the result of the version check its opener ran (extras code, desc, url,
 * title; code 0 or absent = no update, 2 = forced update).
 */
class ActivityAboutApp : BaseActivity() {
    override fun attachLayoutRes(): Int = R.layout.bdxunyou_activity_about_app

    override fun initView() {
        findViewById<TextView>(R.id.aboutAppVersion).text = "当前版本:" + DateUtils.getVersionName(this)
        val code = intent.getIntExtra("code", 0)
        val update = findViewById<TextView>(R.id.aboutAppUpdate)
        if (code == 0) {
            update.text = "已是最新版本"
            return
        }
        val title = intent.getStringExtra("title") ?: ""
        update.text = "发现新版本 $title"
        update.setOnClickListener {
            UpdateDialogHelper.show(this, intent.getStringExtra("desc") ?: "", title,
                if (code == 2) 1 else 0, intent.getStringExtra("url") ?: "")
        }
    }

    override fun initData() {}

    override fun start() {}
}
