package zyxd.fish.chat.gift

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import app.config2.AppConfig2
import com.jaltavel.baselibrary.bean.TLDCGift
import com.jaltavel.baselibrary.bean.TLDCGold
import com.jaltavel.baselibrary.bean.TLDCGiftWithTab
import com.jaltavel.baselibrary.bean.TLDCImPageInfo
import com.jaltavel.baselibrary.bean.TLDCLiveAct
import com.jaltavel.baselibrary.bean.TLDCSendGift
import contract.ChatView
import zyxd.ycm.live.mvp.presenter.ChatPresenter
import zyxd.ycm.live.utils.AppUtil

/**
 * Gift picker sheet at the bottom of a page: hidden until shown, and told whom the gifts go to. It lists the
 * gifts of its gift data; a tap picks one and "赠送" sends it (one) through the chat page's gift request.
 */
class GiftPanel @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : FrameLayout(c, a, s), ChatView {
    var pageType = 0
    var targetUserId = 0L
    var receiverId = 0L

    private var listener: GiftPanelListener? = null
    private var loaded = false
    private val presenter = ChatPresenter()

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

    fun selectGift(gift: TLDCGift?, giftId: Long) { selectedGift = gift; selectedGiftId = giftId; markPicked() }

    private fun pickedGift() = selectedGift ?: giftData?.giftList?.firstOrNull { it.giftId == selectedGiftId }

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

    fun setGiftData(data: TLDCGiftWithTab?) {
        giftData = data
        loaded = data != null
        removeAllViews()
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
        for (gift in data?.giftList ?: emptyList()) {
            column.addView(TextView(context).apply {
                text = gift.giftName + "  " + gift.giftPrice
                tag = gift
                setPadding(24, 24, 24, 24)
                setOnClickListener { selectGift(gift, gift.giftId) }
            })
        }
        column.addView(TextView(context).apply {
            text = "赠送"
            setPadding(24, 24, 24, 24)
            setOnClickListener { sendPicked() }
        })
        addView(column, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM))
        markPicked()
    }

    private fun markPicked() {
        val picked = pickedGift()
        val column = getChildAt(0) as? LinearLayout ?: return
        for (i in 0 until column.childCount) {
            val row = column.getChildAt(i)
            row.isSelected = row.tag != null && row.tag === picked
            row.setBackgroundColor(if (row.isSelected) Color.parseColor("#FFE0E6") else Color.TRANSPARENT)
        }
    }

    private fun sendPicked() {
        val gift = pickedGift() ?: return
        val to = if (receiverId != 0L) receiverId else targetUserId
        presenter.sendGift(TLDCSendGift(AppConfig2.mUserId, to, gift.giftId, 1))
    }

    fun refresh() { requestLayout(); invalidate() }

    fun show() { presenter.attachView(this); visibility = View.VISIBLE }

    fun hide() { if (isShowing()) { visibility = View.GONE; listener?.onGiftPanelHide() } }

    fun isShowing() = visibility == View.VISIBLE

    fun release() { presenter.detachView(); listener = null; hide(); removeAllViews() }

    override fun sendGiftSuccess(gold: TLDCGold?) {
        listener?.onGiftSendSuccess(gold, pickedGift(), 1)
        hide()
    }

    override fun showError2(code: Int, msg: String?) = AppUtil.showToast(msg)

    override fun showError(code: Int, msgCode: Int, msg: String?) = AppUtil.showToast(msg)

    override fun hideLoading() {}

    override fun getImpageinfoSuccess(info: TLDCImPageInfo?) {}

    override fun sendImMessageV2Success(act: TLDCLiveAct?) {}
}
