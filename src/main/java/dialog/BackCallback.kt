package dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.jaltavel.baselibrary.bean.TLDCAuctionRelation

/** The auction-relation notice a web page opens; its button hands the relation to [onConfirm]. */
class BackCallback(private val activity: Activity?, private val onConfirm: (TLDCAuctionRelation) -> Unit) {

    fun show(relation: TLDCAuctionRelation?) {
        val page = activity ?: return
        if (relation == null || page.isFinishing) return
        AlertDialog.Builder(page)
            .setTitle("拍卖关系")
            .setPositiveButton("确定") { _, _ -> onConfirm(relation) }
            .setNegativeButton("取消", null)
            .show()
    }
}
