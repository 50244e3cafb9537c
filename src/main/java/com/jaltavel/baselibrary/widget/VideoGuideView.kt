package com.jaltavel.baselibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Guide overlay of the video-dating tip; a tap closes it through the dismiss listener. */
class VideoGuideView @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : FrameLayout(c, a, s) {
    private var dismiss: (() -> Unit)? = null

    init { setOnClickListener { dismiss?.invoke() } }

    fun setDismissListener(l: (() -> Unit)?) { dismiss = l }
}
