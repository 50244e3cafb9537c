/*
 * Dialog fragment, 52 dp tall, for typing and sending a message. initView wires the send view to
 * SendClickListener. onResume focuses the input after 100 ms and allows cancel by outside touch
 * only after 300 ms. onDismiss reports the remaining text and hides the keyboard. Both callbacks
 * reach the host activity only if it implements InputListener; otherwise they are dropped.
 */
package zyxd.ycm.live.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import com.bdxunyou.yikuo.R
import com.blankj.utilcode.util.KeyboardUtils
import com.jaltavel.baselibrary.base.BaseDialogFragment
import io.reactivex.disposables.Disposable
import app.util.DelayUtils
import app.config2.ViewHelper

@Suppress("DEPRECATION")
class SystemMsgInputDialog() : BaseDialogFragment() {

    /** The dialog reports to the activity it is shown on, also after the framework recreates it. */
    constructor(activity: Activity) : this()

    private var messageInput: EditText? = null
    private var sendView: View? = null
    private var dismissDisposable: Disposable? = null

    override fun getLayoutRes(): Int {
        return R.layout.bdxy_include_system_info_input
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return false
    }

    override fun getDialogHeight(): Int {
        return ViewHelper.dp2px(52f)
    }

    override fun initView(view: View) {
        messageInput = view.findViewById(R.id.messageInputEt)
        sendView = view.findViewById(R.id.messageSendTv)
        // With an 800 ms interval, taps on the send view closer than that are ignored.
        sendView?.setOnClickListener(SendClickListener(sendView!!, 800, this))
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        val inputText =messageInput
        if (inputText != null) {
            inputText.clearFocus()
            inputText.isSelected = false
            val str = inputText.text.toString()
            // After a successful send the field was already cleared, so this reports an empty
            // string.
            getListenerFromActivity()?.onListener(str)
            KeyboardUtils.hideSoftInput(inputText)
        }

        val dg = this.dialog
        // Outside taps stay disabled until a later onResume re-enables them after its 300 ms
        // delay.
        dg?.setCanceledOnTouchOutside(false)
        // Cancels a pending outside-touch enable so it cannot run against a dismissed dialog.
        dismissDisposable?.dispose()
    }

    private fun dismissSafely() {
        try {
            dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getListenerFromActivity(): InputListener? {
        val a = activity
        return if (a is InputListener) a else null
    }

    override fun onResume() {
        super.onResume()
        val input = messageInput
        if (input != null) {
            DelayUtils.runDelayed(100, FocusInputAction(input))
            dismissDisposable?.dispose()
            // The previous task is disposed first, so only one pending enable exists when onResume
            // runs repeatedly.
            dismissDisposable = DelayUtils.runDelayed(300) { dialog?.setCanceledOnTouchOutside(true) }
        }
    }

    companion object {
        @JvmStatic
        fun dismissFromClick(dialog: SystemMsgInputDialog) {
            dialog.dismissSafely()
        }

        /**
         * These static accessors let SendClickListener reach the private input and the activity
         * listener.
         */
        @JvmStatic
        fun getMessageInput(dialog: SystemMsgInputDialog): EditText? {
            return dialog.messageInput
        }

        @JvmStatic
        fun getInputListener(dialog: SystemMsgInputDialog): InputListener? {
            return dialog.getListenerFromActivity()
        }
    }

    interface InputListener {
        fun onListener(msg: String)
        fun onSendClick(msg: String)
    }
}
