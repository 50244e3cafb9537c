package zyxd.ycm.live.mvp.presenter

import android.app.Activity
import app.config2.DomesticLog
import com.google.gson.Gson
import com.jaltavel.baselibrary.bean.TLDCLoginRequest
import com.jaltavel.baselibrary.callback.RequestCallback
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.ycm.live.base.BasePresenter
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.http.RetrofitHelper
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.SettingUtil

/**
 * Presenter of the login pages: sends the login request; code 0 is success (the account the answer names is kept and
 * its user tag routes on), any other code a failure.
 */
class LoginPresenter : BasePresenter<Any?>() {

    fun login(activity: Activity, request: TLDCLoginRequest, type: Int, back: RequestCallback) {
        DomesticLog.info("登录请求:$request")
        val disposable = RetrofitHelper.service().newlogin(request)
            .compose(SchedulerUtils.ioToMain())
            .subscribe({ result ->
                if (result.code != 0) {
                    SettingUtil.dealWithError(result.code, activity, result.msg)
                    back.onFail(result.msg, result.code, type)
                } else {
                    onLoggedIn(activity, result.data)
                    back.onSuccess(result.data, result.msg, result.code, type)
                }
            }) { e -> back.onFail("登录异常：" + e.message, 0, type) }
        addDisposable(disposable)
    }

    /** Keeps the account the answer names, then routes by its user tag (5: a known user). */
    private fun onLoggedIn(activity: Activity, data: Any?) {
        val user = Gson().toJsonTree(data).asJsonObject
        val userId = if (user.has("userId")) user.get("userId").asLong else 0L
        CacheData.mUserId = userId
        CacheData.account = userId.toString()
        CacheData.mToken = if (user.has("token")) user.get("token").asString else ""
        CacheData.mSig = if (user.has("sig")) user.get("sig").asString else ""
        AppUtil.loginAfterLogic(activity, userId, if (user.has("loginType")) user.get("loginType").asInt else 0)
    }
}
