package zyxd.ycm.live.dialog

import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import l7.ViewUtils

/**
 * Run 100 ms after resume. It makes the field visible, focused and selected.
 */
internal class FocusInputAction(private val input: EditText) : () -> Unit {
    override fun invoke() {
        ViewHelper.show(input)
        input.requestFocus()
        input.isSelected = true
        KeyboardUtils.showSoftInput(input)
    }
}
