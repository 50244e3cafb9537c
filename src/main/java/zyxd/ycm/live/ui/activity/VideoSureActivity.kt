package zyxd.ycm.live.ui.activity

import android.view.View

import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.showToast

/**
 * 视频认证 (VerifyNavigator status 3): the face check runs on the verification web page at the cached
 * auth URL (MyRealPersonVerifyWebView); without one there is nothing to open.
 */
class VideoSureActivity : BaseActivity() {

    override fun attachLayoutRes(): Int = R.layout.bdxunyou_activity_video_sure

    override fun initView() {
        findViewById<View>(R.id.videoSureBack).setOnClickListener { finish() }
        findViewById<View>(R.id.videoSureStart).setOnClickListener {
            val authUrl = CacheData.authUrl
            if (authUrl.isEmpty()) {
                showToast(this, "认证地址获取失败")
                return@setOnClickListener
            }
            AppUtil.gotoMyRealPersonVerifyWebView(this, authUrl)
        }
    }

    override fun initData() {}

    override fun start() {}
}
