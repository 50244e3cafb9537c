package app.config2

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat

/** View visibility, backgrounds and compound drawables (position 0 left, 1 top, 2 right, 3 bottom). */
object ViewHelper {
    @JvmField val instance: ViewHelper = this
    @JvmField val helper: ViewHelper = this

    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun show(view: View?) { view?.visibility = View.VISIBLE }

    fun showView(view: View?) = show(view)

    fun hide(view: View?) { view?.visibility = View.GONE }

    fun setVisible(view: View?, visible: Boolean) = if (visible) show(view) else hide(view)

    fun setVisibleState(view: View?, visible: Boolean) = setVisible(view, visible)

    fun setBackgroundRes(view: View?, resId: Int) { view?.setBackgroundResource(resId) }

    /** Puts the drawable at the given side of the text, removing the others; null clears them. */
    fun setDrawable(tv: TextView?, drawable: Drawable?, position: Int) {
        tv ?: return
        drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        tv.setCompoundDrawables(
            drawable.takeIf { position == 0 }, drawable.takeIf { position == 1 },
            drawable.takeIf { position == 2 }, drawable.takeIf { position == 3 })
    }

    fun setDrawableResource(tv: TextView?, resId: Int, position: Int) {
        tv ?: return
        setDrawable(tv, if (resId == 0) null else ContextCompat.getDrawable(tv.context, resId), position)
    }

    fun setTextDrawable(tv: TextView?, resId: Int, position: Int) = setDrawableResource(tv, resId, position)

    fun setIconRes(tv: TextView?, resId: Int, position: Int) = setDrawableResource(tv, resId, position)

    /** Body text of a confirm dialog: centred. */
    fun styleView(tv: TextView?) { tv?.gravity = Gravity.CENTER }
}
