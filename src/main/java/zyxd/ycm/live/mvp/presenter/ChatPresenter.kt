/*
 * Sends three chat-page requests (profile info, a gift and an IM message) through a lazily built
 * ChatModel and routes each server reply to the attached ChatView. Each request is retried through
 * RetryWithDelay before its error callback runs, and each subscription goes to addDisposable so
 * the base presenter can track it. Both callbacks re-read the view when they fire and do nothing
 * if it is null. A result code of 0 means success and hands the payload to a success method; other
 * codes go to the view's error methods.
 */
package zyxd.ycm.live.mvp.presenter

import android.text.TextUtils
import android.util.Log
import app.jallalix.CallGameManager
import app.jallalix.VipCenterManager
import app.config2.ActivityManager2
import app.config2.DomesticLog
import contract.ChatView
import com.jaltavel.baselibrary.bean.TLDCGold
import com.jaltavel.baselibrary.bean.TLDCHttpResult
import com.jaltavel.baselibrary.bean.TLDCImPageInfo
import com.jaltavel.baselibrary.bean.TLDCLiveAct
import com.jaltavel.baselibrary.bean.TLDCQuickTipsRequest
import com.jaltavel.baselibrary.bean.TLDCSendGift
import com.jaltavel.baselibrary.bean.TLDCSendImMessageRequest
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay
import io.reactivex.Observable
import zyxd.ycm.live.base.BasePresenter2
import zyxd.ycm.live.mvp.model.ChatModel

class ChatPresenter : BasePresenter2<ChatView?>() {
    /**
     * ChatModelFactory builds the model on the first getModel() call, so a presenter that never
     * sends a request never creates one.
     */
    private val modelLazy: Lazy<ChatModel> = lazy(ChatModelFactory)

    /**
     * 聊天页获取资料信息
     */
    fun getImageInfo(videoCall: TLDCQuickTipsRequest) {
        DomesticLog.infoTagged(
            "getImpageinfo",
            videoCall.toString()
        )
        // retryWhen resubscribes on errors under RetryWithDelay's rules; the error callback below
        // runs only once retrying gives up.
        val observable: Observable<TLDCHttpResult<TLDCImPageInfo>> =
            getModel().getImPageInfo(videoCall).retryWhen(
                RetryWithDelay()
            )
        val disposable = observable.subscribe({ data ->
            val view: ChatView? = view
            if (view != null) {
                DomesticLog.infoTagged(
                    "getImpageinfo",
                    data.toString()
                )
                // For a non-zero code no success method runs, but hideLoading still does, so the
                // loading state always ends once a reply arrives.
                if (data.code == 0) {
                    if (data.data != null) {
                        // The opponent's tagVersion reaches CallGameManager before the view sees
                        // the data, and only when the payload is present.
                        CallGameManager.getInstance()
                            .setOpponentVersion(data.data?.tagVersion)
                    }
                    view.getImpageinfoSuccess(data.data)
                }
                view.hideLoading()
            }
        }) { throwable: Throwable? ->
            val view: ChatView? = view
            if (view != null) {
                view.hideLoading()
                // throwable is nullable here, and "" + null yields the text "null". The two zeros
                // fill the code arguments because a transport failure carries no server codes.
                view.showError(0, 0, "" + throwable?.message)
            }
        }
        addDisposable(disposable)
    }

    /**
     * 聊天页赠送礼物
     */
    fun sendGift(sendGift: TLDCSendGift) {
        Log.i("sendGift", sendGift.toString())
        val observable: Observable<TLDCHttpResult<TLDCGold>> =
            getModel().sendGift(sendGift).retryWhen(
                RetryWithDelay()
            )
        val disposable = observable.subscribe({ data ->
            val view: ChatView? = view
            if (view != null) {
                // A gift rejection passes the server's own code to showError2. sendImMessage
                // passes msgCode instead.
                if (data.code != 0) {
                    view.showError2(data.code, data.msg)
                } else {
                    view.sendGiftSuccess(data.data)
                    // TextUtils.isEmpty is true for null, so getting past this check means k is
                    // non-null when the next line reads it again with !!. The dialog opens on
                    // whichever AppCompat activity is current.
                    if (!TextUtils.isEmpty(data.data?.k)) {
                        VipCenterManager().showCancelHideDialog(
                                ActivityManager2.getCurrentAppCompat(),
                                data.data?.k!!
                            )
                    }
                }
            }
        }) { throwable: Throwable ->
            val view: ChatView? = view
            if (view != null) {
                view.showError(0, 0, "" + throwable.message)
            }
        }
        addDisposable(disposable)
    }

    /**
     * 聊天页发送消息
     */
    fun sendImMessage(userVideoInfo: TLDCSendImMessageRequest) {
        val observable: Observable<TLDCHttpResult<TLDCLiveAct>> =
            getModel().sendImMessageV2(userVideoInfo).retryWhen(
                RetryWithDelay()
            )
        val disposable = observable.subscribe({ data ->
            val view: ChatView? = view
            if (view != null) {
                DomesticLog.infoTagged(
                    "sendImMessageV2: ",
                    data.toString()
                )
                // Code 2 goes to showError with both codes. Any other non-zero code goes to
                // showError2 with msgCode. For example, code 5 with msgCode 1003 calls
                // showError2(1003, msg).
                if (data.code != 0) {
                    if (data.code == 2) {
                        view.showError(data.code, data.msgCode, data.msg)
                    } else {
                        view.showError2(data.msgCode, data.msg)
                    }
                } else {
                    view.sendImMessageV2Success(data.data)
                }
            }
        }) { throwable: Throwable ->
            val view: ChatView? = view
            if (view != null) {
                // Both message forms are logged before the view shows only throwable.message.
                DomesticLog.infoTagged(
                    "sendImMessageV2: ",
                    throwable.message + "     " + throwable.localizedMessage
                )
                view.showError(0, 0, "" + throwable.message)
            }
        }
        addDisposable(disposable)
    }

    /**
     * As a singleton object implementing () -> ChatModel, the factory can be passed directly to
     * lazy.
     */
    private object ChatModelFactory : () -> ChatModel {
        override fun invoke(): ChatModel = ChatModel()
    }

    private fun getModel() = modelLazy.value
}
