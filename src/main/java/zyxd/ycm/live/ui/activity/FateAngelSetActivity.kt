package zyxd.ycm.live.ui.activity

import android.app.Activity
import com.bdxunyou.yikuo.R
import zyxd.ycm.live.base.BaseActivity

/** The general / fate-angel settings page; reports RESULT_OK to its opener when left. */
class FateAngelSetActivity : BaseActivity() {
    override fun attachLayoutRes(): Int = R.layout.bdxunyou_activity_fate_angel_set

    override fun initView() {
        setResult(Activity.RESULT_OK)
    }

    override fun initData() {}

    override fun start() {}
}
