/*
 * A ConstraintLayout clipped to the default 8dp rounded corners at construction, with no fill or
 * stroke settings.
 */
package com.jaltavel.baselibrary.widget.round

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.jaltavel.baselibrary.view.round.clipRound

open class RoundConstraintLayout @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) :
    ConstraintLayout(c, a, s) { init { clipRound() } }
