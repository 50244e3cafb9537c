/*
 * Sends a like request and, after the base XRequestBack handling, forwards the outcome to the
 * optional caller callback. On failure it shows a toast with an action-specific message chosen up
 * front. For action codes other than 1 to 5 it falls back to the server's failMsg.
 */
package app.config2

import com.jaltavel.baselibrary.bean.TLDCDataLikeRequest
import com.jaltavel.baselibrary.utils.http.RequestManagerNew
import com.jaltavel.baselibrary.utils.http.XRequestBack

object LikeManager {
    fun requestLike(id: Long, beLikeUserid: Long, action: Int, relationId: String?, back: XRequestBack?) {
        // Example: action 3 picks the same photo message as 2; action 6 gives an empty string, so
        // the toast shows failMsg.
        val message = when (action) {
            1 -> "今天你已对Ta的主页点赞了"
            2, 3 -> "今天你已经对这照片点过赞了"
            4 -> "今天你已对这条语音点赞了"
            5 -> "今天你已对这条视频秀点赞了"
            else -> ""
        }
        val obj = TLDCDataLikeRequest(id, beLikeUserid, action, relationId)
        RequestManagerNew.requestLike(obj, object : XRequestBack() {
            override fun onSuccess(result: Any?, message: String?, code: Int, allcount: Int) {
                super.onSuccess(result, message, code, allcount)
                back?.onSuccess(result, message, code, allcount)
            }

            override fun onFail(failMsg: String?, failCode: Int, allcount: Int) {
                super.onFail(failMsg, failCode, allcount)
                // failMsg.toString() turns a null failMsg into the text "null".
                ToastUtil.show(if (message.isEmpty()) failMsg.toString() else message)
                back?.onFail(failMsg, failCode, allcount)
            }
        })
    }
}
