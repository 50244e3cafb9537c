package zyxd.ycm.live.ui.activity

import com.bdxunyou.yikuo.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.utils.BusinessHelper

/** The call price settings page, under the common top bar. */
class VisualSettingActivity : BaseActivity() {
    override fun attachLayoutRes(): Int = R.layout.bdxunyou_activity_visual_setting

    override fun initView() {
        BusinessHelper.initBackView(this, "价格设置")
    }

    override fun initData() {
    }

    override fun start() {
    }
}
