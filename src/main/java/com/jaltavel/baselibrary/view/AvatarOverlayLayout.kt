package com.jaltavel.baselibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** Row of avatars, each one overlapping the one before it by a third of its width. */
class AvatarOverlayLayout @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) :
    LinearLayout(c, a, s) {
    init { orientation = HORIZONTAL }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = paddingLeft
        for (i in 0 until childCount) {
            val v = getChildAt(i)
            if (v.visibility == View.GONE) continue
            v.layout(x, paddingTop, x + v.measuredWidth, paddingTop + v.measuredHeight)
            x += v.measuredWidth * 2 / 3
        }
    }
}
