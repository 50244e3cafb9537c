/*
 * Loads the current video price from the user's home data into the input, then saves the edited
 * value through setVideoConfig2. BusinessHelper sets up the top bar with its title and back
 * handling. The save button is the only other action on the page.
 */
package zyxd.ycm.live.ui.activity

import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import app.config2.CommonUtil
import app.request.ApiCalls
import app.request.RequestCallbackAdapter
import com.bdxunyou.yikuo.R
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond
import com.jaltavel.baselibrary.bean.TLDCVideoConfig
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.BusinessHelper
import zyxd.ycm.live.utils.SettingUtil

/**
 * The call price settings page, under the common top bar: the video price (coins a minute) the user's home page
 * answers as m, saved through setVideoConfig as the web pages' price callback sends it.
 */
class VisualSettingActivity : BaseActivity() {
    override fun attachLayoutRes(): Int = R.layout.bdxunyou_activity_visual_setting

    override fun initView() {
        BusinessHelper.initBackView(this, "价格设置")
        findViewById<TextView>(R.id.visualPriceSave).setOnClickListener { savePrice() }
    }

    override fun initData() {
        // The field is filled only when the reply is a TLDCPersonaRespond; otherwise it keeps its
        // laid-out content.
        ApiCalls.getPersonaHome3(CacheData.mUserId, object : RequestCallbackAdapter() {
            override fun onSuccess(data: Any?, msg: String?, code: Int, flag: Int) {
                super.onSuccess(data, msg, code, flag)
                if (data is TLDCPersonaRespond) findViewById<EditText>(R.id.visualPriceInput).setText(data.m.toString())
            }
        })
    }

    private fun savePrice() {
        val price = CommonUtil.getEditText(findViewById(R.id.visualPriceInput))
        // An empty field stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(price)) {
            AppUtil.showToast("参数为空")
            return
        }
        // The text is parsed with toInt, so the field must hold a whole number. For example, "30"
        // sends 30.
        ApiCalls.setVideoConfig2(this, TLDCVideoConfig(price.toInt()), object : RequestCallbackAdapter() {
            override fun onFail(msg: String?, code: Int, flag: Int) {
                super.onFail(msg, code, flag)
                // A failure goes to SettingUtil.dealWithError with this page as context. Success
                // only shows the server's message.
                SettingUtil.dealWithError(code, code, this@VisualSettingActivity, msg)
            }

            override fun onSuccess(data: Any?, msg: String?, code: Int, flag: Int) {
                super.onSuccess(data, msg, code, flag)
                AppUtil.showToast(msg)
            }
        })
    }

    override fun start() {
    }
}
