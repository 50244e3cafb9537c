package zyxd.ycm.live.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * RecyclerView inside a ViewPager2: while the finger moves along the list's own scroll axis and
 * the list can still scroll that way, the pager is kept from taking the gesture.
 */
class RecyclerViewAtViewPager2 @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : RecyclerView(c, a, s) {
    private var startX = 0f
    private var startY = 0f

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> { startX = ev.x; startY = ev.y; parent?.requestDisallowInterceptTouchEvent(true) }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - startX
                val dy = ev.y - startY
                val horizontal = layoutManager?.canScrollHorizontally() == true
                val own = if (horizontal) abs(dx) > abs(dy) && canScrollHorizontally(if (dx < 0) 1 else -1)
                else abs(dy) > abs(dx) && canScrollVertically(if (dy < 0) 1 else -1)
                parent?.requestDisallowInterceptTouchEvent(own)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.dispatchTouchEvent(ev)
    }
}
