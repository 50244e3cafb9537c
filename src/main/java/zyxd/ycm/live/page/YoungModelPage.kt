package zyxd.ycm.live.page

import android.text.TextUtils
import android.widget.EditText
import android.widget.TextView
import app.config2.AppConfig
import app.config2.ToastUtil
import com.bdxunyou.yikuo.R
import zyxd.ycm.live.base.BaseActivity

/**
 * Turns teen mode on: a 4-digit password is entered (kept as youngModelTempKey), then entered again;
 * when both match it becomes youngModelKey, which the close page asks for.
 */
class YoungModelPage : BaseActivity() {
    override fun attachLayoutRes(): Int = R.layout.bdxunyou_page_young_model

    override fun initView() {
        AppConfig.youngModelTempKey = ""
        val input = findViewById<EditText>(R.id.youngModelPwd)
        val tip = findViewById<TextView>(R.id.youngModelTip)
        findViewById<TextView>(R.id.youngModelConfirm).setOnClickListener {
            val pwd = input.text.toString()
            if (pwd.length != 4) {
                ToastUtil.show("请输入4位数字密码")
                return@setOnClickListener
            }
            val first = AppConfig.youngModelTempKey
            if (TextUtils.isEmpty(first)) {
                AppConfig.youngModelTempKey = pwd
                input.setText("")
                tip.text = "请再次输入密码"
            } else if (first == pwd) {
                AppConfig.youngModelKey = pwd
                AppConfig.youngModelTempKey = ""
                ToastUtil.show("青少年模式已开启")
                finish()
            } else {
                AppConfig.youngModelTempKey = ""
                input.setText("")
                tip.text = "两次密码不一致，请重新设置"
            }
        }
    }

    override fun initData() {}

    override fun start() {}
}
