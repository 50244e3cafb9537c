/*
 * Clips a view to a rounded rectangle anchored at its top-left corner. A width or height of 0
 * means the view's current size at the time the outline is requested.
 */
package app.config2

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider

class RoundRectOutline(
    private var radius: Float,
    private var width: Int = 0,
    private var height: Int = 0
) : ViewOutlineProvider() {

    override fun getOutline(view: View?, outline: Outline?) {
        if (view != null) {
            val rawWidth = if (width == 0) view.width else width
            val rawHeight = if (height == 0) view.height else height
            val rect = Rect(0, 0, rawWidth, rawHeight)
            outline?.setRoundRect(rect, radius)
        }
    }
}
