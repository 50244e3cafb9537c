/*
 * Rounds the corners of views. clipRound gives a view a rounded outline and turns on outline
 * clipping, and RoundDelegate builds on that by also painting the background as a rounded shape
 * each time its fill or stroke changes. The frame, linear and text classes here each create a
 * RoundDelegate for themselves at construction, while RoundRelativeLayout only clips.
 */
package com.jaltavel.baselibrary.view.round

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import app.config2.RoundRectOutline
import app.widget.RoundDelegateView

/**
 * Look of a round view: clips it to [radiusDp] corners; setting [fillColor], [strokeColor] or [strokeWidth]
 * (dp) draws its background as a rounded shape of those.
 */
class RoundDelegate(private val view: View, private val radiusDp: Float = 8f) {
    /**
     * Each setter stores the value and redraws at once, so setting fill, stroke colour and stroke
     * width one after another builds the background three times.
     */
    var fillColor = Color.TRANSPARENT
        set(value) { field = value; draw() }
    var strokeColor = Color.TRANSPARENT
        set(value) { field = value; draw() }
    var strokeWidth = 0f
        set(value) { field = value; draw() }

    init { view.clipRound(radiusDp) }

    fun setBackgroundColor(color: Int) { fillColor = color }

    private fun draw() {
        val density = view.resources.displayMetrics.density
        view.background = GradientDrawable().apply {
            // The dp values become pixels here. At density 3 the default 8dp radius gives 24px
            // corners, and a 1.5dp stroke gives 4px because toInt drops the fraction.
            cornerRadius = radiusDp * density
            setColor(fillColor)
            setStroke((strokeWidth * density).toInt(), strokeColor)
        }
    }
}

/** Clips a view to rounded corners of [dp] density-independent pixels (default 8dp). */
fun View.clipRound(dp: Float = 8f) {
    outlineProvider = RoundRectOutline(dp * resources.displayMetrics.density)
    clipToOutline = true
}

open class RoundFrameLayout @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) :
    FrameLayout(c, a, s), RoundDelegateView { override val delegate = RoundDelegate(this) }

open class RoundLinearLayout @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) :
    LinearLayout(c, a, s), RoundDelegateView { override val delegate = RoundDelegate(this) }

/**
 * Without a delegate, this layout gets the rounded clip but no fill or stroke settings.
 */
open class RoundRelativeLayout @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) :
    RelativeLayout(c, a, s) { init { clipRound() } }

open class RoundTextView @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(c, a, s), RoundDelegateView { override val delegate = RoundDelegate(this) }
