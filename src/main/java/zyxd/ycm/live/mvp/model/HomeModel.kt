/*
 * Sends the home-page banner and like requests. The like answer's data is converted to its class,
 * while banners arrive already typed.
 */
package zyxd.ycm.live.mvp.model

import com.google.gson.Gson
import com.jaltavel.baselibrary.bean.TLDCBannerList
import com.jaltavel.baselibrary.bean.TLDCBannerRequest
import com.jaltavel.baselibrary.bean.TLDCHttpResult
import com.jaltavel.baselibrary.bean.TLDCLikeDynamicRequest
import com.jaltavel.baselibrary.bean.TLDCLikeResult
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.Observable
import zyxd.ycm.live.http.RetrofitHelper

/** Model of HomePresenter: the banner lists and likes of dynamics, each answer's data read as its type. */
class HomeModel {
    /**
     * The data is turned into JSON and parsed back as type. Null data stays null, and a parse
     * exception inside map reaches the subscriber as onError.
     */
    private fun <T> send(request: Observable<TLDCHttpResult<Any>>, type: Class<T>): Observable<TLDCHttpResult<T>> =
        request.map { TLDCHttpResult(it.data?.let { d -> Gson().run { fromJson(toJson(d), type) } }, it.code, it.msg, it.msgCode) }
            .compose(SchedulerUtils.ioToMain())

    /**
     * The service already types this result, so it gets only io-to-main scheduling and skips the
     * Gson round trip.
     */
    fun getBannerList(banner: TLDCBannerRequest): Observable<TLDCHttpResult<TLDCBannerList>> =
        RetrofitHelper.service().getBannerList(banner).compose(SchedulerUtils.ioToMain())

    fun likeDynamic(request: TLDCLikeDynamicRequest) =
        send(RetrofitHelper.service().getlikeDynamic(request), TLDCLikeResult::class.java)
}
