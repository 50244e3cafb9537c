/*
 * Caps the height a RecyclerView may measure to by rewriting the height MeasureSpec before
 * RecyclerView's own onMeasure runs.
 */
package com.jaltavel.baselibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import androidx.recyclerview.widget.RecyclerView

/** RecyclerView that grows with its items up to [maxHeight] pixels (default 200dp), then scrolls. */
class MaxHeightRecyclerView @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) :
    RecyclerView(c, a, s) {
    /**
     * Pixels, computed as 200dp at construction-time density; a new value is read on the next
     * measure pass.
     */
    var maxHeight = (200 * resources.displayMetrics.density).toInt()

    override fun onMeasure(widthSpec: Int, heightSpec: Int) =
        super.onMeasure(widthSpec, when (MeasureSpec.getMode(heightSpec)) {
            // An exact height passes through unchanged, so the cap never shrinks a fixed size.
            MeasureSpec.EXACTLY -> heightSpec
            // At density 2 the cap is 400px: AT_MOST 1000 becomes AT_MOST 400, AT_MOST 300 stays
            // 300, and UNSPECIFIED becomes AT_MOST 400.
            MeasureSpec.AT_MOST -> MeasureSpec.makeMeasureSpec(
                minOf(MeasureSpec.getSize(heightSpec), maxHeight), MeasureSpec.AT_MOST)
            else -> MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        })
}
