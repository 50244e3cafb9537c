package zyxd.ycm.live.mvp.presenter

import android.app.Activity
import app.config2.DomesticLog
import com.jaltavel.baselibrary.bean.TLDCLoginRequest
import com.jaltavel.baselibrary.callback.RequestCallback
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.ycm.live.base.BasePresenter
import zyxd.ycm.live.http.RetrofitHelper
import zyxd.ycm.live.utils.SettingUtil

/** Presenter of the login pages: sends the login request; code 0 is success, any other code a failure. */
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
                    back.onSuccess(result.data, result.msg, result.code, type)
                }
            }) { e -> back.onFail("登录异常：" + e.message, 0, type) }
        addDisposable(disposable)
    }
}
