package zyxd.ycm.live.dialog

import android.view.View
import android.widget.Checkable
import com.blankj.utilcode.util.LogUtils
import l7.ViewUtils

class SendClickListener(
    private val clickedView: View,
    private val intervalMillis: Long,
    private val dialog: SystemMsgInputDialog,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTimeMillis: Long = System.currentTimeMillis()
        // Ignore repeated clicks within intervalMillis, except on checkable views
        if (currentTimeMillis - ViewHelper.getLastClickTime(clickedView) > intervalMillis || clickedView is Checkable) {
            // The timestamp is recorded before sending, so a send that throws still starts the
            // repeat window.
            ViewHelper.setLastClickTime(clickedView, currentTimeMillis)
            try {
                val s = SystemMsgInputDialog.getMessageInput(dialog)?.text.toString()
                // Empty text does nothing. Non-empty text is sent, then the field is cleared, then
                // the dialog is dismissed.
                if (s.isNotEmpty()) {
                    SystemMsgInputDialog.getInputListener(dialog)?.onSendClick(s)
                    ViewHelper.setText(SystemMsgInputDialog.getMessageInput(dialog),"")
                    SystemMsgInputDialog.dismissFromClick(dialog)
                }
            } catch (throwable: Throwable) {
                LogUtils.e("singleClick", throwable, false)
            }
        }
    }
}
