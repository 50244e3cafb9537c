package zyxd.fish.chat.gift

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/** Gift picker sheet at the bottom of a page: hidden until shown, and told whom the gifts go to. */
class GiftPanel @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : FrameLayout(c, a, s) {
    var pageType = 0
    var targetUserId = 0L
    var receiverId = 0L

    init { visibility = View.GONE }

    fun show() { visibility = View.VISIBLE }

    fun hide() { visibility = View.GONE }

    fun isShowing() = visibility == View.VISIBLE

    fun release() { hide(); removeAllViews() }
}
