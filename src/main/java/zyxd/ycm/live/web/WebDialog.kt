package zyxd.ycm.live.web

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.bdxunyou.yikuo.R
import com.jaltavel.baselibrary.base.BaseDialogFragment
import app.config2.ActivityHelper
import app.config2.AppConfig3
import zyxd.ycm.live.utils.AppUtil
import app.config2.ViewHelper
import app.config2.DomesticLog.errorTagged
import ext.hideView
import ext.setRoundCorners
import kotlin.math.roundToInt

/**
 * 通用Dialog  -- 网页显示
 */
class WebDialog : BaseDialogFragment() {
    /**
     * dialog的样式,具体取值：
     * 0. 有标题+背景图片
     * 1. 无标题+背景图片
     * 2. 全屏无标题
     */
    private var dialogStyle: Int = 0

    /**
     * 显示内容的Url
     */
    private var url: String? = null

    /**
     * Styles 0 to 2 are listed above. Style 3 gives a transparent content area with rounded
     * corners, and any other value leaves the layout as inflated.
     */
    fun setDialogStyle(dialogStyle: Int) {
        this.dialogStyle = dialogStyle
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    override fun J(): Int {
        return 1
    }

    override fun C(): Int {
        return R.layout.bdxunyou_dialog_webview
    }

    /**
     * Style 2 uses the full screen width and all others use 80%. For example, a 1080 px screen
     * gives 864 px.
     */
    override fun H(): Int {
        val screenWidth: Int = ViewHelper.getScreenWidth()
        return if (dialogStyle == 2) {
            screenWidth
        } else {
            (screenWidth * 0.8f).roundToInt()
        }
    }

    override fun P(view: View) {
        super.P(view)

        view.findViewById<View>(R.id.backIv)?.setOnClickListener { // 返回Pre
            k()
        }

        // 添加标签
        var requestUrl: String? = url
        val tagTag: String? = AppConfig3.tagUserId

        // A URL that already contains "userId" is used as given. Otherwise the ids are appended
        // with "&" or "?", so "p?a=1" becomes "p?a=1&userId=42&tagUserId=7".
        if (requestUrl != null && !requestUrl.contains("userId")) {
            requestUrl += if (url != null && url!!.contains("?")) {
                "&userId=" + AppUtil.getUserId() + "&tagUserId=" + tagTag
            } else {
                "?userId=" + AppUtil.getUserId() + "&tagUserId=" + tagTag
            }
        }

        val webFragment = MyWebFragment()
        val bundle = Bundle()
        bundle.putString("myWebUrl", requestUrl)
        errorTagged("WebDialog", requestUrl)
        webFragment.arguments = bundle
        // MyWebFragment loads the page from its "myWebUrl" argument and is placed into
        // contentLayout.
        ActivityHelper.replaceFragment(childFragmentManager, webFragment, R.id.contentLayout)

        val backgroundCorners = 10f
        when (dialogStyle) {
            0 -> { // 有标题+背景图片
                val contentLayout = view.findViewById<View>(R.id.contentLayout)
                contentLayout.setBackgroundColor(Color.WHITE) // 白色背景
                setRoundCorners(contentLayout, backgroundCorners)
            }

            1 -> { // 无标题+背景图片
                hideView(view.findViewById<View>(R.id.backgroundView))
                hideView(view.findViewById<View>(R.id.titleLayout))
            }

            2 -> { // 全屏无标题
            }

            3 -> { // 透明背景图片
                val contentLayout = view.findViewById<View>(R.id.contentLayout)
                contentLayout.setBackgroundColor(Color.TRANSPARENT)
                setRoundCorners(contentLayout, backgroundCorners)
            }

            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
