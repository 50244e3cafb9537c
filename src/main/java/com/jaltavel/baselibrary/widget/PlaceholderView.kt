/*
 * A white cover over a page that shows either a spinner or an image-and-text box, chosen by the
 * private state method, and hides itself with GONE for content. An error flag decides what a tap
 * does, and only showError raises it.
 */
package com.jaltavel.baselibrary.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** Covers a page while it loads, is empty or failed; a tap on the error state calls the listener to retry. */
class PlaceholderView @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) :
    FrameLayout(c, a, s) {
    private val loading = ProgressBar(c)
    private val image = ImageView(c)
    private val text = TextView(c).apply { gravity = Gravity.CENTER; setTextColor(Color.GRAY) }
    private val box = LinearLayout(c).apply {
        orientation = LinearLayout.VERTICAL; gravity = Gravity.CENTER
        addView(image); addView(text)
    }
    private var listener: (() -> Unit)? = null
    private var error = false

    init {
        setBackgroundColor(Color.WHITE)
        addView(box, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(loading, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // A tap in the error state first switches to the spinner, which clears the flag, so
        // further taps during the retry do nothing. Because the cover has a click listener, it
        // also takes taps meant for views beneath it while shown.
        setOnClickListener { if (error) { showLoading(true); listener?.invoke() } }
    }

    fun setOnPlaceholderListener(l: (() -> Unit)?) { listener = l }

    fun showLoading(show: Boolean) = if (show) state(true, false, 0, null) else hide()

    /** [showMsg] shows the error's own message, else a generic network hint. */
    fun showError(msg: String?, showMsg: Boolean) =
        state(false, true, 0, if (showMsg && !msg.isNullOrEmpty()) msg else "网络异常，点击重试")

    fun showEmpty(imgRes: Int, msg: String?) = state(false, false, imgRes, msg)

    fun showEmpty() = showEmpty(com.jaltavel.baselibrary.R.mipmap.bdxunyou_lib_icon_null_common, "暂无数据")

    fun showContent() = hide()

    /**
     * Clearing the flag here means that once the cover is hidden, a tap never triggers a retry.
     */
    fun hide() { error = false; visibility = View.GONE }

    private fun state(load: Boolean, err: Boolean, img: Int, msg: String?) {
        error = err
        visibility = View.VISIBLE
        loading.visibility = if (load) View.VISIBLE else View.GONE
        box.visibility = if (load) View.GONE else View.VISIBLE
        // With img 0 the old image stays set but is hidden, and a null msg empties the text.
        if (img != 0) image.setImageResource(img)
        image.visibility = if (img != 0) View.VISIBLE else View.GONE
        text.text = msg
    }
}
