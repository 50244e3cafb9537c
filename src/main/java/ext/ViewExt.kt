/*
 * View helpers that tolerate a null view: visibility setters, a debounced click listener and
 * rounded-corner clipping, plus two string null-or-empty checks.
 */
package ext

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

fun View?.visible() { this?.visibility = View.VISIBLE }

fun View?.gone() { this?.visibility = View.GONE }

fun View?.setVisible(show: Boolean) { this?.visibility = if (show) View.VISIBLE else View.GONE }

fun hideView(view: View?) = view.gone()

/** Click listener that ignores taps within interval ms of the last accepted one. */
fun View.singleClick(interval: Long = 500, block: (View) -> Unit) {
    // Each singleClick call keeps its own last time, so the debounce is per listener. Starting at
    // 0 lets the first tap through; with 500 ms, a tap 300 ms after an accepted one is ignored.
    var last = 0L
    setOnClickListener {
        val now = System.currentTimeMillis()
        if (now - last > interval) {
            last = now
            block(it)
        }
    }
}

fun setSingleClick(view: View?, block: (View) -> Unit) { view?.singleClick(block = block) }

/** Clips the view to corners of radius px. */
fun setRoundCorners(view: View?, radius: Float) {
    view ?: return
    view.outlineProvider = object : ViewOutlineProvider() {
        // The outline is rebuilt from the view's current size each time it is requested, so the
        // corners follow resizes.
        override fun getOutline(v: View, outline: Outline) = outline.setRoundRect(0, 0, v.width, v.height, radius)
    }
    view.clipToOutline = true
}

fun String?.isEmptyText(): Boolean = this.isNullOrEmpty()

fun String?.orDefault(def: String = ""): String = if (this.isNullOrEmpty()) def else this
