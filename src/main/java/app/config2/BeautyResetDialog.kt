package app.config2

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.dialog.CommonDialog
import app.manager.DialogManager
import com.jaltavel.baselibrary.R
import com.jaltavel.baselibrary.bean.TLDCBeauty
import org.greenrobot.eventbus.EventBus

class BeautyResetDialog {

    private var dialog: CommonDialog? = null

    private fun dismissDialog() {
        dialog?.apply {
            // The reference is cleared even when the dialog was not showing.
            if (isShowing) {
                DialogManager.getInstance().dismissSafely(dialog)
            }
            dialog = null
        }
    }

    private fun onCloseClick(view: View) {
        DialogManager.getInstance().dismissSafely(dialog)
    }

    private fun onCancelClick(view: View) {
        DialogManager.getInstance().dismissSafely(dialog)
    }

    private fun onConfirmClick(view: View) {
        // Confirm passes a new TLDCBeauty to EventBus.getDefault().post before dismissing, while close and cancel
        // only dismiss.
        EventBus.getDefault().post(TLDCBeauty())
        DialogManager.getInstance().dismissSafely(dialog)
    }

    fun showResetDialog(context: Activity) {
        // For an invalid activity nothing happens, and any existing dialog is kept.
        if (!CommonUtil.isActivityValid(context)) return
        // Any earlier dialog is dismissed first so only one is held at a time.
        dismissDialog()
        dialog = CommonDialog.Builder(context)
            .setContentView(R.layout.bdxunyou_dialog_close_live)
            .setOnClickListener(R.id.btn_close_dialog) { view ->
                onCloseClick(view)
            }
            .setText(R.id.tv_title, "重置后，所有的美颜选项将\n恢复默认认值")
            .setOnClickListener(R.id.btn_cancel) { view ->
                onCancelClick(view)
            }.setOnClickListener(R.id.btn_sure) { view ->
                onConfirmClick(view)
            }
            .setCancelable(true)
            .show()?.apply {
                // This overrides the confirm label from the shared layout after show.
                val tvConfirm = getView(R.id.btn_sure) as TextView?
                tvConfirm?.text = "重置"
            }
    }

}
