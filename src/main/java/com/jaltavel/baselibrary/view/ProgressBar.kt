/*
 * Custom View that draws a track, a filled segment and a round thumb, and turns touch x positions
 * into a clamped float. onTouchEvent maps x to a value; update clamps it, stores it, redraws and
 * notifies the listener; onDraw maps the stored value back to x. min() is the lower bound in all
 * three places, so setNegativeable changes the range for touch, clamping and drawing at once.
 */
package com.jaltavel.baselibrary.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Draggable level bar. Progress runs 0..1, or -1..1 (centred) when negative values are allowed.
 * The listener hears every change while dragging and the final value when the finger lifts.
 */
class ProgressBar @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : View(c, a, s) {
    /**
     * onProgressChanging gets each DOWN and MOVE value; onProgressChanged gets UP and setProgress
     * values. fromUser is true only for touch.
     */
    interface OnProgressChangedListener {
        fun onProgressChanging(progressBar: ProgressBar?, progress: Float, fromUser: Boolean)
        fun onProgressChanged(progressBar: ProgressBar?, progress: Float, fromUser: Boolean)
    }

    private val track = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    /**
     * One paint draws both the filled segment and the thumb circle.
     */
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#FF6A7D") }
    private var listener: OnProgressChangedListener? = null
    private var negativeable = false
    /**
     * Always within min()..1, because only update and setNegativeable write it and both clamp.
     */
    var progress = 0f
        private set

    init { minimumHeight = (24 * resources.displayMetrics.density).toInt() }

    fun setOnProgressChangedListener(l: OnProgressChangedListener?) { listener = l }

    fun setNegativeable(allow: Boolean) {
        negativeable = allow
        // Reclamps without notifying the listener; for example -0.4 becomes 0 when negatives are
        // turned off.
        progress = progress.coerceIn(min(), 1f)
        invalidate()
    }

    /**
     * A programmatic set, reported through onProgressChanged with fromUser false.
     */
    fun setProgress(value: Float) = update(value, false, true)

    private fun min() = if (negativeable) -1f else 0f

    /**
     * Every change passes through here, so an input such as 1.7 is stored and reported as 1.
     */
    private fun update(value: Float, fromUser: Boolean, done: Boolean) {
        progress = value.coerceIn(min(), 1f)
        invalidate()
        listener?.let { if (done) it.onProgressChanged(this, progress, fromUser) else it.onProgressChanging(this, progress, fromUser) }
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        // coerceAtLeast(1) keeps the division finite when the padding takes up the whole width.
        val w = (width - paddingLeft - paddingRight).coerceAtLeast(1)
        // Linear map from content x to min()..1. With negatives allowed, width 200, paddingLeft 0
        // and x 50: -1 + 2·50/200 = -0.5. Positions past either end are clamped by update.
        val v = min() + (1f - min()) * (e.x - paddingLeft) / w
        // ACTION_CANCEL and other actions fall to the View default, so a cancelled drag ends
        // without onProgressChanged.
        when (e.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> update(v, true, false)
            MotionEvent.ACTION_UP -> update(v, true, true)
            else -> return super.onTouchEvent(e)
        }
        // Consuming DOWN is what makes this view receive the MOVE and UP events that follow.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val l = paddingLeft.toFloat(); val r = (width - paddingRight).toFloat()
        // The bar is 3dp thick and centred vertically; the thumb radius is three times that, 9dp.
        val cy = height / 2f; val h = 3 * resources.displayMetrics.density
        canvas.drawRect(l, cy - h / 2, r, cy + h / 2, track)
        // Inverse of the touch mapping in onTouchEvent.
        val x = l + (r - l) * (progress - min()) / (1f - min())
        // x of the value zero: the left edge in 0..1 mode and the middle in -1..1 mode, so the
        // fill grows from zero either way. minOf and maxOf order the rect for negative values.
        val x0 = l + (r - l) * (0f - min()) / (1f - min())
        canvas.drawRect(minOf(x0, x), cy - h / 2, maxOf(x0, x), cy + h / 2, fill)
        canvas.drawCircle(x, cy, h * 3, fill)
    }
}
