package zyxd.ycm.live.mvp.presenter

import com.jaltavel.baselibrary.bean.TLDCHomeFollow
import com.jaltavel.baselibrary.bean.TLDCVisiterList
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils
import contract.VisiterView
import zyxd.ycm.live.base.BasePresenter
import zyxd.ycm.live.http.RetrofitHelper

/** Presenter of the visitor list ("谁看过我"): one page per request, handed to the view. */
class RankPresenter : BasePresenter<VisiterView>() {

    fun getVisiterList(request: TLDCHomeFollow) {
        addDisposable(
            RetrofitHelper.service().getVisiterList(request).compose(SchedulerUtils.ioToMain())
                .subscribe({ result ->
                    val view = getView() ?: return@subscribe
                    if (result.code != 0) view.showError(result.code, result.msgCode, result.msg)
                    else view.getvisiterListSuccess(result.data ?: TLDCVisiterList())
                }, { e -> getView()?.showError(0, 0, e.message.toString()) })
        )
    }
}
