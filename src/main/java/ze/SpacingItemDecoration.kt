package ze

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Fixed px spacing around each RecyclerView item: [left], [right], [top], [bottom]. */
class SpacingItemDecoration(
    private val left: Int,
    private val right: Int,
    private val top: Int,
    private val bottom: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(left, top, right, bottom)
    }
}
