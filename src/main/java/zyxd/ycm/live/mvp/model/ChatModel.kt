/*
 * Sends the chat-page requests of the shared service, each handed back as an Observable that runs
 * on the io thread and delivers on main.
 */
package zyxd.ycm.live.mvp.model

import com.jaltavel.baselibrary.bean.TLDCQuickTipsRequest
import com.jaltavel.baselibrary.bean.TLDCSendGift
import com.jaltavel.baselibrary.bean.TLDCSendImMessageRequest
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.Observable
import zyxd.ycm.live.http.RetrofitHelper

/** Model of ChatPresenter: each call sends one request (io thread, result on main). */
class ChatModel {
    /**
     * Adds only threading and keeps each request's own result type; Retrofit sends the request
     * when the caller subscribes.
     */
    private fun <T> send(request: Observable<T>): Observable<T> = request.compose(SchedulerUtils.ioToMain())
    /**
     * Fetched on every call, so after RetrofitHelper.reset the next request uses the current base
     * URL.
     */
    private fun api() = RetrofitHelper.service()

    fun getImPageInfo(request: TLDCQuickTipsRequest) = send(api().getImPageInfo(request))
    fun sendGift(sendGift: TLDCSendGift) = send(api().sendGift(sendGift))
    fun sendImMessageV2(request: TLDCSendImMessageRequest) = send(api().sendImMessageV2(request))
}
