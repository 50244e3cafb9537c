package zyxd.ycm.live.ui.activity

import android.app.Activity
import android.widget.CompoundButton
import app.config2.AppConfig2
import com.bdxunyou.yikuo.R
import zyxd.ycm.live.base.BaseActivity

/**
 * The general / fate-angel settings page: the fate-angel switch, kept on the device (AppConfig2.FateAngelSwitch,
 * 1 = on); reports RESULT_OK to its opener when left.
 */
class FateAngelSetActivity : BaseActivity() {
    override fun attachLayoutRes(): Int = R.layout.bdxunyou_activity_fate_angel_set

    override fun initView() {
        setResult(Activity.RESULT_OK)
        val switch = findViewById<CompoundButton>(R.id.fateAngelSwitch)
        switch.isChecked = AppConfig2.FateAngelSwitch == 1
        switch.setOnCheckedChangeListener { _, checked -> AppConfig2.FateAngelSwitch = if (checked) 1 else 0 }
    }

    override fun initData() {}

    override fun start() {}
}
