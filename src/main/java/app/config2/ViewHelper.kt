/*
 * Small view helpers used across the app, several under more than one name forwarding to the same
 * code, such as showView to show and gone to hide. Sizes use the system display density, not a
 * given context's. Click debouncing keeps per-view times in one map shared by all views.
 */
package app.config2

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.graphics.Outline
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

/** View visibility, backgrounds and compound drawables (position 0 left, 1 top, 2 right, 3 bottom). */
object ViewHelper {
    @JvmField val instance: ViewHelper = this
    @JvmField val helper: ViewHelper = this
    /**
     * Weak keys let views that are gone be collected without clearing their entries.
     */
    private val lastClicks = java.util.WeakHashMap<View, Long>()

    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun show(view: View?) { view?.visibility = View.VISIBLE }

    fun showView(view: View?) = show(view)

    fun hide(view: View?) { view?.visibility = View.GONE }

    fun gone(view: View?) = hide(view)

    /**
     * Rounds half up: 3 dp at density 1.5 gives 4.5, plus 0.5, so 5 px.
     */
    fun dp2px(dp: Float): Int = (floatDp2px(dp) + 0.5f).toInt()

    fun floatDp2px(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    fun getColor(resId: Int): Int = ContextCompat.getColor(ActivityManager2.getApplication(), resId)

    fun setText(tv: TextView?, text: CharSequence?) { tv?.text = text }

    fun setTextColor(tv: TextView?, color: Int) { tv?.setTextColor(color) }

    fun setBackgroundResource(view: View?, resId: Int) = setBackgroundRes(view, resId)

    fun setImageRes(iv: ImageView?, resId: Int) { iv?.setImageResource(resId) }

    /** Clips the view to rounded corners of radiusDp. */
    fun setRoundCorner(view: View?, radiusDp: Float) {
        view ?: return
        val r = floatDp2px(radiusDp)
        view.outlineProvider = object : ViewOutlineProvider() {
            // Reads the view's size on every outline request, so the rounding follows later
            // resizes.
            override fun getOutline(v: View, outline: Outline) = outline.setRoundRect(0, 0, v.width, v.height, r)
        }
        view.clipToOutline = true
    }

    /** Time of the view's last accepted click. */
    fun getLastClickTime(view: View): Long = lastClicks[view] ?: 0L

    fun setLastClickTime(view: View, time: Long) { lastClicks[view] = time }

    /** Click listener that ignores taps within 500 ms of the last accepted one. */
    fun setOnSingleClick(view: View?, block: (View) -> Unit) {
        view?.setOnClickListener {
            val now = System.currentTimeMillis()
            // Strictly more than 500 ms: a tap exactly 500 ms after the last is ignored. The first
            // tap passes, as a view with no entry reads 0.
            if (now - getLastClickTime(it) > 500) {
                setLastClickTime(it, now)
                block(it)
            }
        }
    }

    fun setVisible(view: View?, visible: Boolean) = if (visible) show(view) else hide(view)

    fun setVisibleState(view: View?, visible: Boolean) = setVisible(view, visible)

    fun setBackgroundRes(view: View?, resId: Int) { view?.setBackgroundResource(resId) }

    /** Puts the drawable at the given side of the text, removing the others; null clears them. */
    fun setDrawable(tv: TextView?, drawable: Drawable?, position: Int) {
        tv ?: return
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size first.
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // A position outside 0 to 3 matches no side and clears all four.
        tv.setCompoundDrawables(
            drawable.takeIf { position == 0 }, drawable.takeIf { position == 1 },
            drawable.takeIf { position == 2 }, drawable.takeIf { position == 3 })
    }

    fun setDrawableResource(tv: TextView?, resId: Int, position: Int) {
        tv ?: return
        // Resource id 0 stands for no drawable and clears the sides.
        setDrawable(tv, if (resId == 0) null else ContextCompat.getDrawable(tv.context, resId), position)
    }

    fun setTextDrawable(tv: TextView?, resId: Int, position: Int) = setDrawableResource(tv, resId, position)

    fun setIconRes(tv: TextView?, resId: Int, position: Int) = setDrawableResource(tv, resId, position)

    /** Body text of a confirm dialog: centred. */
    fun styleView(tv: TextView?) { tv?.gravity = Gravity.CENTER }
}
