/*
 * Handles a successful reply post from NotifyCommentFragment: shows a success toast, hides the
 * soft keyboard and clears its height callback only when one is set, then has DynamicNotifyManager
 * hide the input view.
 */
package zyxd.ycm.live.ui.fragment

import app.config2.ToastUtil
import app.jallalix.DynamicNotifyManager
import app.manager.SoftKeyboardManager
import app.request.RequestCallbackAdapter

/**
 * 评论回调
 */
class ReplyCallback(private val fragment: NotifyCommentFragment): RequestCallbackAdapter() {
    override fun onSuccess(data: Any?, msg: String?, code: Int, ticket: Int) {
        super.onSuccess(data, msg, code, ticket)
        ToastUtil.show("回复成功")
        if (SoftKeyboardManager.getHeightCallback() != null) {
            SoftKeyboardManager.hideKeyboard(fragment.activity, null)
            SoftKeyboardManager.setHeightCallback(null)
        }
        DynamicNotifyManager.getInstance()?.hideInputView(fragment.activity)
    }
}
