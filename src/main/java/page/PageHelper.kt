package page

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager

/** Puts a page back to its plain state before a dialog covers it: the soft keyboard closed, no view focused. */
object PageHelper {
    @JvmStatic
    fun reset(activity: Activity?) {
        val focused = activity?.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(focused.windowToken, 0)
        focused.clearFocus()
    }
}
