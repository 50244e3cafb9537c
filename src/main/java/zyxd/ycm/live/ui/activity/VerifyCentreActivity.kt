package zyxd.ycm.live.ui.activity

import android.content.Intent
import android.view.View
import android.widget.TextView

import app.config2.CommonUtil

import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.ui.main.MainActivity

/**
 * 认证中心: the phone, real-name and real-person verifications with their states (VerifyNavigator
 * status 4 and 12). Each row opens its verification page with fromActivity "VerifyCentreActivity",
 * which those pages read to come back here. With the showSkip extra the page offers a skip to home.
 */
class VerifyCentreActivity : BaseActivity() {

    override fun attachLayoutRes(): Int = R.layout.bdxunyou_activity_verify_centre

    override fun initView() {
        findViewById<View>(R.id.verifyCentreBack).setOnClickListener { finish() }
        findViewById<View>(R.id.verifyCentrePhone).setOnClickListener { openVerify("ActivityPhoneVerify") }
        findViewById<View>(R.id.verifyCentreRealName).setOnClickListener {
            if (CacheData.realNameVerifyState != 1) openVerify("RealNameVerifyActivity")
        }
        findViewById<View>(R.id.verifyCentreRealPerson).setOnClickListener {
            // verifyType 1 verifies with a photo (RealPersonVerifyActivity), any other with a video.
            if (CacheData.videoVerifyState != 1) {
                openVerify(if (CacheData.verifyType == 1) "RealPersonVerifyActivity" else "VideoSureActivity")
            }
        }
        val skip = findViewById<View>(R.id.verifyCentreSkip)
        skip.visibility = if (intent.getBooleanExtra("showSkip", false)) View.VISIBLE else View.GONE
        skip.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    override fun initData() {}

    override fun start() {}

    override fun onResume() {
        super.onResume()
        showStates()
    }

    private fun showStates() {
        findViewById<TextView>(R.id.verifyCentrePhoneState).text =
            if (CacheData.userPhoneNumber.isEmpty() && CacheData.setPhoneNumber.isEmpty()) "去认证" else "已认证"
        findViewById<TextView>(R.id.verifyCentreRealNameState).text = stateText(CacheData.realNameVerifyState)
        findViewById<TextView>(R.id.verifyCentreRealPersonState).text = stateText(CacheData.videoVerifyState)
    }

    private fun stateText(state: Int): String = if (state == 1) "已认证" else "去认证"

    private fun openVerify(page: String) {
        CommonUtil.startActivityByName(this, mapOf("fromActivity" to "VerifyCentreActivity"), page)
    }
}
