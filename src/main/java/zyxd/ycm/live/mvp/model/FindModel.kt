/*
 * Wraps the profile, task, match, version, dynamic and upload requests of the shared service, one
 * method each. Every method fetches the service, builds the request Observable and applies
 * io-to-main scheduling. Nothing here subscribes, keeps state or reads the answer, so callers
 * handle result codes and errors.
 */
package zyxd.ycm.live.mvp.model

import com.jaltavel.baselibrary.bean.TLDCChangeContactData
import com.jaltavel.baselibrary.bean.TLDCDynamicDeleteRequest
import com.jaltavel.baselibrary.bean.TLDCDynamicMineRequest
import com.jaltavel.baselibrary.bean.TLDCPerfect
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRequest
import com.jaltavel.baselibrary.bean.TLDCPersonaInfoProgressRequest
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest
import com.jaltavel.baselibrary.bean.TLDCRecommendListRequest
import com.jaltavel.baselibrary.bean.TLDCResetAccountRequest
import com.jaltavel.baselibrary.bean.TLDCSayHelloInfo
import com.jaltavel.baselibrary.bean.TLDCStartMatchRequest
import com.jaltavel.baselibrary.bean.TLDCTaskInfoRequest
import com.jaltavel.baselibrary.bean.TLDCTest
import com.jaltavel.baselibrary.bean.TLDCUploadUserAuthData
import com.jaltavel.baselibrary.bean.TLDCUrlRequest
import com.jaltavel.baselibrary.bean.TLDCVersionCheck
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils
import io.reactivex.Observable
import zyxd.ycm.live.http.RetrofitHelper

/** Model of FindPresenter and DailyRewardPresenter: each call sends one request (io thread, result on main). */
class FindModel {
    /**
     * Generic, so each request keeps its own result type; only the threading is added.
     */
    private fun <T> send(request: Observable<T>): Observable<T> = request.compose(SchedulerUtils.ioToMain())
    /**
     * Looked up on every call rather than stored, so once RetrofitHelper.reset has run, the next
     * request is built on the current base URL.
     */
    private fun api() = RetrofitHelper.service()

    /**
     * Several wrappers differ in name from the service method they call, for example getPersona
     * calls getPersonaHome and resetAccount calls applyLogout, so search by the service name when
     * tracing an endpoint.
     */
    fun getPersona(info: TLDCPersonaRequest) = send(api().getPersonaHome(info))
    fun getPersonInfoProgress(info: TLDCPersonaInfoProgressRequest) = send(api().getPersonaInfoProgress(info))
    fun resetAccount(request: TLDCResetAccountRequest) = send(api().applyLogout(request))
    fun sendTaskInfo(request: TLDCTaskInfoRequest) = send(api().sendTaskInfo(request))
    /**
     * Takes the same request type as sendTaskInfo but goes to a different service method.
     */
    fun sendTaskReward(request: TLDCTaskInfoRequest) = send(api().sendTaskReward(request))
    fun setContactDetails(data: TLDCChangeContactData) = send(api().setContactDetails(data))
    fun uploadUserAuthData(data: TLDCUploadUserAuthData) = send(api().uploadUserAuthData(data))
    fun startMatch(request: TLDCStartMatchRequest) = send(api().startMatch(request))
    fun sayHello(request: TLDCSayHelloInfo) = send(api().updateSayHello(request))
    /**
     * The only call here that takes no request argument.
     */
    fun getBeautyConfig() = send(api().getBeautyConfig())
    fun uploadUserInfo(perfect: TLDCPerfect) = send(api().uploadUserInfo(perfect))
    /**
     * TLDCTest is the request type for this call and three others: getQuickMatchCfg,
     * getNextUserList and getOss.
     */
    fun cancelQuickMatch(request: TLDCTest) = send(api().cancelQuickMatch(request))
    fun checkVersion(versionCheck: TLDCVersionCheck) = send(api().versionCheck(versionCheck))
    fun deleteDynamic(info: TLDCDynamicDeleteRequest) = send(api().deleteDynamic(info))
    fun getUrlPrefix(info: TLDCUrlRequest) = send(api().getUrlPrefix(info))
    fun getQuickMatchCfg(info: TLDCTest) = send(api().getQuickMatchCfg(info))
    fun getNextUserList(info: TLDCTest) = send(api().getNextUserList(info))
    fun getOss(info: TLDCTest) = send(api().getOss(info))
    fun getRecommendList(request: TLDCRecommendListRequest) = send(api().getRecommendList(request))
    /**
     * This call and getPersonaDynamic go to the service's request-prefixed methods.
     */
    fun getDynamicMine(info: TLDCDynamicMineRequest) = send(api().requestDynamicMine(info))
    fun getPersonaDynamic(info: TLDCPersonaDynamicRequest) = send(api().requestPersonaDynamic(info))
}
