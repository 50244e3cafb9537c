/*
 * Shows and hides the soft keyboard for an EditText and sets a RecyclerView's height from a dp
 * value. init() must run before either keyboard method, because imm is lateinit and reading it
 * earlier throws. The show call is delayed through a WeakHandler bound to this object.
 */
package zyxd.ycm.live.utils

import android.content.Context
import android.os.Message
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView

class SoftManager(private val context: Context) : WeakHandler.IHandler {
    lateinit var imm: InputMethodManager
    private val mHandler = WeakHandler(this)

    /**
     * Messages are ignored, because the handler is only used to post Runnables.
     */
    override fun handleMsg(msg: Message) {}

    fun init(): SoftManager {
        imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return this
    }

    /**
     * dynamic change listview mheight
     */
    fun dynamicChangeListViewH(height: Int, lv_message: RecyclerView) {
        var height = height
        val params = lv_message.layoutParams
        // The height argument is in dp.
        height = AppUtil.dip2px(lv_message.context, height.toFloat())
        // The dp argument has already been converted to pixels by AppUtil.dip2px before it is
        // stored.
        params.height = height
        // Assigning layoutParams back is what makes the view apply the new height.
        lv_message.layoutParams = params
    }

    /**
     * show keyboard
     */
    fun showKeyboard(etInput: EditText) {
        // The keyboard is shown 100 ms later rather than at once, with the SHOW_FORCED flag.
        mHandler.postDelayed(Runnable {
            imm.showSoftInput(etInput, InputMethodManager.SHOW_FORCED)
        }, 100)
    }

    /**
     * hide keyboard
     */
    fun hideKeyboard(etInput: EditText) {
        imm.hideSoftInputFromWindow(etInput.windowToken, 0)
    }
}
