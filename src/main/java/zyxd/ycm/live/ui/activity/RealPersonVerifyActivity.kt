/*
 * Starts the real-person check. The start button opens CustomCameraActivity for a result. A
 * successful photo's path and the caller's fromActivity extra are then forwarded to the submit
 * page, which is opened by class name.
 */
package zyxd.ycm.live.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View

import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseActivity

/**
 * 真人认证 (VerifyNavigator status 15): takes a photo with CustomCameraActivity and hands it, with
 * fromActivity (where to come back to), to RealPersonVerifySubmitActivity, which uploads and submits it.
 */
class RealPersonVerifyActivity : BaseActivity() {
    /**
     * Set to this page in initView and cleared in onDestroy, so it is non-null only while the page
     * lives.
     */
    var mActivity: Activity? = null

    override fun attachLayoutRes(): Int = R.layout.bdxunyou_activity_real_person_verify

    override fun initView() {
        mActivity = this
        findViewById<View>(R.id.realPersonVerifyBack).setOnClickListener { finish() }
        findViewById<View>(R.id.realPersonVerifyStart).setOnClickListener {
            startActivityForResult(Intent(this, CustomCameraActivity::class.java), TAKE_PHOTO)
        }
    }

    override fun initData() {}

    override fun start() {}

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val path = data?.getStringExtra("path")
        // A different request code, a cancelled camera, or a missing or empty "path" extra all end
        // here without opening the submit page.
        if (requestCode != TAKE_PHOTO || resultCode != Activity.RESULT_OK || path.isNullOrEmpty()) return
        val submit = Intent().setClassName(this, "zyxd.ycm.live.ui.activity.RealPersonVerifySubmitActivity")
        // A missing fromActivity is passed on as an empty string, not null.
        submit.putExtra("fromActivity", intent.getStringExtra("fromActivity") ?: "")
        submit.putExtra("verifyPhotoPathLocal", path)
        startActivity(submit)
    }

    override fun onDestroy() {
        mActivity = null
        super.onDestroy()
    }

    private companion object {
        /**
         * The request code that onActivityResult checks to recognise the camera's reply.
         */
        const val TAKE_PHOTO = 909
    }
}
