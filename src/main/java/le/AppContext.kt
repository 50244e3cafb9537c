package le

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.config2.ActivityManager2
import app.config2.CommonUtil

/** The application context and the small view/resource helpers that read it. */
object AppContext {
    @JvmStatic fun getContext(): Context = ActivityManager2.getApplication()

    @JvmStatic fun getColor(res: Int): Int = ContextCompat.getColor(getContext(), res)

    @JvmStatic fun dp(value: Int): Int = CommonUtil.dp2px(value.toFloat())
    @JvmStatic fun dp2px(value: Int): Int = dp(value)
    @JvmStatic fun dpToPx(value: Int): Int = dp(value)
    @JvmStatic fun dpToPx(value: Float): Int = CommonUtil.dp2px(value)
    val Int.dp: Int get() = dp(this)

    @JvmStatic fun setText(tv: TextView?, text: CharSequence?) { tv?.text = text ?: "" }

    @JvmStatic fun setVisible(view: View?, show: Boolean) { view?.visibility = if (show) View.VISIBLE else View.GONE }
    @JvmStatic fun setVisibleIf(view: View?, show: Boolean) = setVisible(view, show)
    @JvmStatic fun setHidden(view: View?, hidden: Boolean) = setVisible(view, !hidden)
    @JvmStatic fun visible(view: View?) = setVisible(view, true)
    @JvmStatic fun showView(view: View?) = setVisible(view, true)
    @JvmStatic fun gone(view: View?) = setVisible(view, false)
    @JvmStatic fun hide(view: View?) = setVisible(view, false)
    @JvmStatic fun hideView(view: View?) = setVisible(view, false)

    /** Makes a status-bar placeholder view as tall as the status bar. */
    @JvmStatic fun fitStatusBar(view: View?) {
        val lp = view?.layoutParams ?: return
        lp.height = CommonUtil.getStatusBarHeight(view.context)
        view.layoutParams = lp
    }

    /** Pads the view's top by the status bar height, so its content starts below the bar. */
    @JvmStatic fun applyTopInset(view: View?) {
        view ?: return
        view.setPadding(view.paddingLeft, CommonUtil.getStatusBarHeight(view.context), view.paddingRight, view.paddingBottom)
    }
}
