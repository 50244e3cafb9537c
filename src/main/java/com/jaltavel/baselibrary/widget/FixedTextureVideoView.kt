package com.jaltavel.baselibrary.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.VideoView

/** Video view that can be pinned to a fixed size (setFixedSize) instead of its layout size. */
class FixedTextureVideoView @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : VideoView(c, a, s) {
    private var fixedW = 0
    private var fixedH = 0

    fun setFixedSize(width: Int, height: Int) {
        fixedW = width; fixedH = height
        requestLayout()
    }

    override fun onMeasure(w: Int, h: Int) {
        if (fixedW > 0 && fixedH > 0) setMeasuredDimension(fixedW, fixedH) else super.onMeasure(w, h)
    }

    /** Playback failed: stop and leave a plain dark frame. */
    fun showError() { stopPlayback(); setBackgroundColor(Color.BLACK) }

    fun onPlayError() = showError()

    fun stopPlay() = stopPlayback()

    fun releasePlayer() { stopPlayback(); suspend() }
}
