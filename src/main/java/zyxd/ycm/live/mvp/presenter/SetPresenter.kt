package zyxd.ycm.live.mvp.presenter

import app.config2.DomesticLog
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils
import contract.GlobalState
import zyxd.ycm.live.base.BasePresenter
import zyxd.ycm.live.http.RetrofitHelper
import zyxd.ycm.live.mvp.bean.User

/** Presenter of the account settings pages: loads the user's setting info into the view. */
class SetPresenter : BasePresenter<GlobalState>() {

    fun requestSettingInfo(user: User) {
        view?.showLoading()
        val disposable = RetrofitHelper.service().getSettingInfo(user)
            .compose(SchedulerUtils.ioToMain())
            .retryWhen(RetryWithDelay())
            .subscribe({ result ->
                DomesticLog.info("账户设置信息:" + result.code)
                view?.run {
                    hideLoading()
                    val info = result.data
                    if (result.code != 0 || info == null) showError(result.code, result.msgCode, result.msg)
                    else getSettingInfoSuccess(info)
                }
            }) { e ->
                view?.run {
                    hideLoading()
                    showError(0, 0, e.message.toString())
                }
            }
        addDisposable(disposable)
    }
}
