package zyxd.fish.chat.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

/** Level badge: type 0 wealth, 1 charm. */
class LevelView @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : AppCompatTextView(c, a, s) {
    @Suppress("UNUSED_PARAMETER")
    fun setLevel(level: Int, type: Int, isMe: Boolean, isMale: Boolean, small: Boolean) {
        text = (if (type == 0) "财富 Lv" else "魅力 Lv") + level
        setTextColor(Color.WHITE)
        setBackgroundColor(if (type == 0) Color.parseColor("#FFB300") else Color.parseColor("#FF6A7D"))
    }
}

/** Layer over a page on which gift effects play. */
class GiftDisplayView @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : FrameLayout(c, a, s) {
    fun init() { removeAllViews(); visibility = View.VISIBLE }

    fun release() { removeAllViews() }

    /** Shows the sent gift's message (its custom text) in place of the previous one. */
    fun showGiftMessage(message: com.tencent.imsdk.v2.V2TIMMessage?) {
        val data = message?.customElem?.data ?: return
        removeAllViews()
        addView(android.widget.TextView(context).apply { text = String(data) })
    }

    /** A prop is shown the same way as a gift. */
    fun showPropMessage(message: com.tencent.imsdk.v2.V2TIMMessage?) = showGiftMessage(message)
}

/** Treasure-chest area of the family task panel; a tap on any of its views goes to the listener. */
class TreasureLayout @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : FrameLayout(c, a, s) {
    private var listener: OnClickListener? = null

    fun setOnTreasureClickListener(l: OnClickListener?) {
        listener = l
        for (i in 0 until childCount) getChildAt(i).setOnClickListener(l)
    }

    override fun onViewAdded(child: View) { super.onViewAdded(child); listener?.let { child.setOnClickListener(it) } }
}

/** Profile-completion bar, 0..100. */
class TreasureProgressBar @JvmOverloads constructor(c: Context, a: AttributeSet? = null) :
    android.widget.ProgressBar(c, a, android.R.attr.progressBarStyleHorizontal) {
    init { max = 100 }
}

