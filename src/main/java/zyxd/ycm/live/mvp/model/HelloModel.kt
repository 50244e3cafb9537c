/*
 * Sends the greeting requests of the shared service and retypes each answer's data before it
 * reaches the caller. The service yields results with untyped data. Send converts that data into
 * the class each method names, keeps the code and messages, and schedules the work on io with
 * delivery on main.
 */
package zyxd.ycm.live.mvp.model

import com.google.gson.Gson
import com.jaltavel.baselibrary.bean.TLDCAddHelloContentRequest
import com.jaltavel.baselibrary.bean.TLDCDelHelloContentRequest
import com.jaltavel.baselibrary.bean.TLDCEditHelloContentRequest
import com.jaltavel.baselibrary.bean.TLDCHelloContentAdviceList
import com.jaltavel.baselibrary.bean.TLDCHelloContentAdviceListRequest
import com.jaltavel.baselibrary.bean.TLDCHelloContentList
import com.jaltavel.baselibrary.bean.TLDCHelloData
import com.jaltavel.baselibrary.bean.TLDCHttpResult
import com.jaltavel.baselibrary.bean.TLDCQuickAccostToUserRequest
import com.jaltavel.baselibrary.bean.TLDCRefreshHello2
import com.jaltavel.baselibrary.bean.TLDCRequestUserInfo
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.Observable
import zyxd.ycm.live.http.RetrofitHelper

/** Model of HelloPresenter: one's greetings (list, add, edit, delete, advice), quick accost and voice sign. */
class HelloModel {
    /**
     * The data is serialized to JSON with Gson and parsed back as type, so a map's matching keys
     * fill the fields of the target class. Null data stays null and skips Gson, and a new Gson is
     * made for each answer. A parse exception thrown inside map reaches the subscriber's onError.
     */
    private fun <T> send(request: Observable<TLDCHttpResult<Any>>, type: Class<T>): Observable<TLDCHttpResult<T>> =
        request.map { TLDCHttpResult(it.data?.let { d -> Gson().run { fromJson(toJson(d), type) } }, it.code, it.msg, it.msgCode) }
            .compose(SchedulerUtils.ioToMain())

    private fun api() = RetrofitHelper.service()

    fun getHelloContentAdviceList(json: TLDCHelloContentAdviceListRequest) =
        send(api().getHelloContentAdviceList(json), TLDCHelloContentAdviceList::class.java)

    /**
     * Add, delete and edit pass Any, so Gson parses their data as Object, which gives maps, lists
     * or primitives, or null when the data is absent.
     */
    fun addHelloContent(json: TLDCAddHelloContentRequest) = send(api().getaddHelloContent(json), Any::class.java)

    fun delHelloContent(json: TLDCDelHelloContentRequest) = send(api().getdelHelloContent(json), Any::class.java)

    fun editHelloContent(json: TLDCEditHelloContentRequest) = send(api().geteditHelloContent(json), Any::class.java)

    fun getMyHelloContentList(json: TLDCRequestUserInfo) =
        send(api().myHelloContentList(json), TLDCHelloContentList::class.java)

    fun quickAccostToUser(json: TLDCQuickAccostToUserRequest) =
        send(api().quickAccostToUser(json), TLDCHelloData::class.java)

    fun uploadVoiceSign(json: TLDCDelHelloContentRequest) = send(api().uploadVoiceSign(json), TLDCRefreshHello2::class.java)
}
