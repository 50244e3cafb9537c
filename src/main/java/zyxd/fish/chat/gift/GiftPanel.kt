package zyxd.fish.chat.gift

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.jaltavel.baselibrary.bean.TLDCGift
import com.jaltavel.baselibrary.bean.TLDCGold
import com.jaltavel.baselibrary.bean.TLDCGiftWithTab

/** Gift picker sheet at the bottom of a page: hidden until shown, and told whom the gifts go to. */
class GiftPanel @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : FrameLayout(c, a, s) {
    var pageType = 0
    var targetUserId = 0L
    var receiverId = 0L

    private var listener: GiftPanelListener? = null
    private var loaded = false

    /** Told when the panel closes and when a gift has been sent (with the balance after it and the count). */
    interface GiftPanelListener {
        fun onGiftPanelHide()
        fun onGiftSendSuccess(goldData: TLDCGold?, giftData: TLDCGift?, count: Int)
    }

    init { visibility = View.GONE }

    /** Whether the gift list is in; setInit(false) asks for it to be loaded again. */
    fun isLoaded() = loaded

    fun setInit(init: Boolean) { loaded = init }

    /** The gift picked in advance: [gift] itself, or the one with [giftId] when no gift is given. */
    private var selectedGift: TLDCGift? = null
    private var selectedGiftId = 0L

    fun selectGift(gift: TLDCGift?, giftId: Long) { selectedGift = gift; selectedGiftId = giftId }

    fun setOnGiftSendListener(l: GiftPanelListener?) { listener = l }

    /** A persona page's handler: hears each sent gift as a listener does. */
    fun setOnIChatHandle(handle: app.callback.BackCallback?) {
        listener = handle?.let { h ->
            object : GiftPanelListener {
                override fun onGiftPanelHide() {}
                override fun onGiftSendSuccess(goldData: TLDCGold?, giftData: TLDCGift?, count: Int) =
                    h.onGiftSendSuccess(goldData, giftData, count)
            }
        }
    }

    /** The gift list the server gave for this receiver; the panel counts as loaded once it has one. */
    var giftData: TLDCGiftWithTab? = null
        private set

    fun setGiftData(data: TLDCGiftWithTab?) { giftData = data; loaded = data != null }

    fun refresh() { requestLayout(); invalidate() }

    fun show() { visibility = View.VISIBLE }

    fun hide() { if (isShowing()) { visibility = View.GONE; listener?.onGiftPanelHide() } }

    fun isShowing() = visibility == View.VISIBLE

    fun release() { listener = null; hide(); removeAllViews() }
}
