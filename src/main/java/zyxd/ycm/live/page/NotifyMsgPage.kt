package zyxd.ycm.live.page

import android.content.Intent
import android.provider.Settings
import app.ui.SwitchSettingHelper
import com.bdxunyou.yikuo.R
import zyxd.ycm.live.base.BaseActivity

/** Notification settings: in-app push, message notification and floating-window switches (SwitchSettingHelper). */
class NotifyMsgPage : BaseActivity() {
    override fun attachLayoutRes(): Int = R.layout.bdxunyou_page_notify_msg

    override fun initView() {
        val helper = SwitchSettingHelper.getInstance()
        helper.initBackView(this)
        helper.bindPushSwitch(this)
        helper.bindMessageSwitch(this)
        helper.bindFloatingWindowSwitch(this)
        helper.applyFloatingWindowSwitch(this, Settings.canDrawOverlays(this))
    }

    /** Back from the system overlay-permission screen (request 122): the switch shows what was granted. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 122) SwitchSettingHelper.getInstance().applyFloatingWindowSwitch(this, Settings.canDrawOverlays(this))
    }

    override fun initData() {}

    override fun start() {}
}
