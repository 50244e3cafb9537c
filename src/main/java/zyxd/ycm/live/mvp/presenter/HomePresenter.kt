/*
 * Loads banners and sends likes for the home screen through a lazily created HomeModel, reporting
 * to a generic MvpView. Both methods wrap the model stream in retryWhen(RetryWithDelay()) and
 * register the subscription via addDisposable. Any response code other than 0 counts as failure
 * and goes to showError with the server's code, msgCode and message. Stream errors reach showError
 * with zeros and the exception text.
 */
package zyxd.ycm.live.mvp.presenter

import android.text.TextUtils
import app.config2.DomesticLog
import com.jaltavel.baselibrary.bean.TLDCBannerRequest
import com.jaltavel.baselibrary.bean.TLDCLikeDynamicRequest
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay
import mvp.MvpView
import zyxd.ycm.live.base.BasePresenter
import zyxd.ycm.live.mvp.model.HomeModel

class HomePresenter : BasePresenter<MvpView>() {

    /**
     * HomeModel is created by HomeModelProvider on the first use of model, not when the presenter
     * is constructed.
     */
    private val modelLazy: Lazy<HomeModel> = lazy(HomeModelProvider)
    private val model: HomeModel
        get() = modelLazy.value

    fun loadBanners(banner: TLDCBannerRequest) {
        DomesticLog.info("动态页--请求 BannerBean 参数= $banner")
        addDisposable(
            model.getBannerList(banner)
                .retryWhen(RetryWithDelay())
                .subscribe(
                    { result ->
                        getView()?.run {
                            DomesticLog.infoTagged("动态页--请求--getbannerList 结果= ", result.toString())
                            if (result.code != 0) {
                                showError(result.code, result.msgCode, result.msg)
                            } else {
                                getbannerListSuccess(result.data, 0)
                            }
                        }
                    },
                    { e ->
                        getView()?.showError(0, 0, e.message.toString())
                    }
                )
        )
    }

    fun sendLike(versionCheck: TLDCLikeDynamicRequest) {
        DomesticLog.infoTagged("点赞--", versionCheck.toString())
        addDisposable(
            model.likeDynamic(versionCheck)
                .retryWhen(RetryWithDelay())
                .subscribe(
                    { result ->
                        getView()?.run {
                            DomesticLog.infoTagged("点赞--", result.toString())
                            if (result.code != 0) {
                                // On a failed like, the view is told through uploadHeartFail
                                // first, and only then is the server's error shown.
                                uploadHeartFail()
                                showError(result.code, result.msgCode, result.msg)
                            } else {
                                val likeCount = result.data?.a
                                if (likeCount != null && likeCount > 0) {
                                    if (!TextUtils.isEmpty(result.data?.b)) {
                                    }
                                }
                            }
                        }
                    },
                    { e ->
                        getView()?.showError(0, 0, e.message.toString())
                    }
                )
        )
    }

    /**
     * Lazy initializer object whose invoke returns a fresh HomeModel each time it is called. The
     * lazy above calls it at most once per presenter.
     */
    private object HomeModelProvider : () -> HomeModel {
        override fun invoke(): HomeModel {
            return HomeModel()
        }
    }
}
