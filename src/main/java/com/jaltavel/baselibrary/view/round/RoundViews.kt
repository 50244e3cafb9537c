package com.jaltavel.baselibrary.view.round

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import app.config2.RoundRectOutline

/** Clips a view to rounded corners of [dp] density-independent pixels (default 8dp). */
fun View.clipRound(dp: Float = 8f) {
    outlineProvider = RoundRectOutline(dp * resources.displayMetrics.density)
    clipToOutline = true
}

open class RoundFrameLayout @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) :
    FrameLayout(c, a, s) { init { clipRound() } }

open class RoundLinearLayout @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) :
    LinearLayout(c, a, s) { init { clipRound() } }

open class RoundRelativeLayout @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) :
    RelativeLayout(c, a, s) { init { clipRound() } }

open class RoundTextView @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(c, a, s) { init { clipRound() } }
