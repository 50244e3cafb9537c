/*
 * Both requests follow one pattern: each sends the cached current user id, and on failure the
 * adapter's own onFail runs before the server message is shown as a toast. checkGroup runs onOk
 * only on success. addGroupMembers passes the added ids to the view and then runs back, or the
 * constructor's onDone when back is null.
 */
package presenter

import android.content.Context
import app.config2.ToastUtil
import app.request.ApiCalls
import app.request.RequestCallbackAdapter
import chat.FamilyView
import com.jaltavel.baselibrary.bean.TLDCFamilyAddRequest
import zyxd.ycm.live.data.CacheData

/** Family-group actions of a web page: checks the group, then adds members and tells [view] whom. */
class FamilyPresenter(private val context: Context?, private val view: FamilyView?, private val onDone: (() -> Unit)?) {

    /** Reads the current user's family group for [userId]; [onOk] runs when the server has it. */
    fun checkGroup(userId: Long, onOk: () -> Unit) {
        val params = hashMapOf<String, Any>("userId" to CacheData.mUserId, "targetUserId" to userId)
        ApiCalls.fetchFamilyGroup(params, object : RequestCallbackAdapter() {
            override fun onSuccess(obj: Any?, msg: String?, code: Int, messageNumber: Int) {
                onOk()
            }

            override fun onFail(msg: String?, code: Int, messageNumber: Int) {
                super.onFail(msg, code, messageNumber)
                ToastUtil.show(msg)
            }
        })
    }

    fun addGroupMembers(userIds: List<Long>, groupId: String?, back: (() -> Unit)?) {
        // A null groupId is sent as an empty string.
        val request = TLDCFamilyAddRequest(CacheData.mUserId, groupId ?: "", userIds)
        ApiCalls.addFamilyGroup(request, object : RequestCallbackAdapter() {
            override fun onSuccess(obj: Any?, msg: String?, code: Int, messageNumber: Int) {
                // The view hears the ids that were asked for, not a list read from the server.
                view?.onUserIdsLoaded(userIds)
                (back ?: onDone)?.invoke()
            }

            override fun onFail(msg: String?, code: Int, messageNumber: Int) {
                super.onFail(msg, code, messageNumber)
                ToastUtil.show(msg)
            }
        })
    }
}
