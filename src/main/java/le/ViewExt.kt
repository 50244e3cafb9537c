package le

import android.view.View
import android.widget.TextView
import app.config2.CommonUtil

fun View?.visible() { this?.visibility = View.VISIBLE }

fun View?.gone() { this?.visibility = View.GONE }

fun View?.hide() = gone()

fun View?.visibleIf(show: Boolean) = if (show) visible() else gone()

fun View?.showIf(show: Boolean) = visibleIf(show)

fun View?.hideIf(hide: Boolean) = visibleIf(!hide)

/** Hides this view and the others. */
fun View?.goneWith(vararg others: View?) {
    gone()
    others.forEach { it.gone() }
}

fun View?.click(listener: View.OnClickListener?) { this?.setOnClickListener(listener) }

fun setAlphas(views: Array<View?>, alpha: Float) = views.forEach { it?.alpha = alpha }

fun TextView?.setTextValue(text: CharSequence?) { this?.text = text }

/** A full address: a relative path gets the OSS domain in front; null becomes "". */
fun String?.formatUrl(): String = if (this.isNullOrBlank()) "" else CommonUtil.getFullUrl(trim())

/** The block's result when true, else null (chain with [orElse]). */
inline fun <T> Boolean.ifTrue(block: () -> T): T? = if (this) block() else null

inline fun <T> T?.orElse(block: () -> T): T = this ?: block()
