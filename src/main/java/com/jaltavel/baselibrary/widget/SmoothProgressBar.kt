/*
 * Draws a left-aligned filled bar whose width follows the progress value. Increases animate over
 * 200ms from the value currently shown; decreases are applied at once.
 */
package com.jaltavel.baselibrary.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** Thin page-load bar (progress 0..100) that glides to each new value. */
class SmoothProgressBar @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : View(c, a, s) {
    private val paint = Paint().apply { color = Color.parseColor("#FF6A7D") }
    private var shown = 0f
    private var anim: ValueAnimator? = null

    fun setProgress(progress: Float) {
        anim?.cancel()
        val target = progress.coerceIn(0f, 100f)
        // A lower value, such as a drop from 80 to 10, jumps straight down without animating.
        if (target < shown) { shown = target; invalidate(); return }
        anim = ValueAnimator.ofFloat(shown, target).apply {
            duration = 200
            addUpdateListener { shown = it.animatedValue as Float; invalidate() }
            start()
        }
    }

    fun setProgress(progress: Int) = setProgress(progress.toFloat())

    /**
     * The bar width is that percentage of the view width, so 25 in a 400px view fills 100px.
     */
    override fun onDraw(canvas: Canvas) = canvas.drawRect(0f, 0f, width * shown / 100f, height.toFloat(), paint)

    override fun onDetachedFromWindow() { anim?.cancel(); super.onDetachedFromWindow() }
}
