/*
 * Drives the greeting-content screens: each public method sends one request through a lazily built
 * HelloModel, hands the subscription to the base presenter via addDisposable, and routes the
 * outcome back to the attached HelloView. Every method follows the same path. The model stream is
 * wrapped in retryWhen with RetryWithDelay. A result whose code is not 0 goes to showError2 with
 * the server's code and message, and a code of 0 goes to that method's own success callback. A
 * stream error goes to showError. The model instance is the only state the calls share.
 */
package zyxd.ycm.live.mvp.presenter

import android.text.TextUtils
import app.jallalix.VipCenterManager
import app.config2.ActivityManager2
import app.config2.DomesticLog
import app.config2.ToastUtil
import contract.HelloView
import com.jaltavel.baselibrary.bean.TLDCAddHelloContentRequest
import com.jaltavel.baselibrary.bean.TLDCDelHelloContentRequest
import com.jaltavel.baselibrary.bean.TLDCEditHelloContentRequest
import com.jaltavel.baselibrary.bean.TLDCHelloContentAdviceListRequest
import com.jaltavel.baselibrary.bean.TLDCQuickAccostToUserRequest
import com.jaltavel.baselibrary.bean.TLDCRequestUserInfo
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay
import zyxd.ycm.live.base.BasePresenter2
import zyxd.ycm.live.mvp.model.HelloModel

class HelloPresenter : BasePresenter2<HelloView>() {

    /**
     * The model is built by HelloModelProvider on the first read of model, so constructing the
     * presenter creates no HelloModel yet. Kotlin's default lazy mode synchronizes that first
     * creation across threads.
     */
    private val modelLazy = lazy(HelloModelProvider)
    private val model: HelloModel
        get() = modelLazy.value

    fun loadHelloContentAdvice(json: TLDCHelloContentAdviceListRequest) {
        // The base presenter receives the subscription through addDisposable. Each callback looks
        // the view up again with getView(), and ?.run skips the whole body when it returns null,
        // so a late result does not reach a missing view.
        addDisposable(
            model.getHelloContentAdviceList(json)
                .retryWhen(RetryWithDelay())
                .subscribe(
                    { result ->
                        getView()?.run {
                            DomesticLog.infoTagged("myHelloContentList", result.toString())
                            // Any nonzero code, negative ones included, counts as failure. Only
                            // exactly 0 reaches the success callback with result.data.
                            if (result.code != 0) {
                                showError2(result.code, result.msg)
                            } else {
                                getHelloContentAdviceListSuccess(result.data)
                            }
                        }
                    },
                    { e ->
                        getView()?.showError(0, 0, e.message.toString())
                    }
                )
        )
    }

    fun addHelloContent(json: TLDCAddHelloContentRequest) {
        // A stream error is reported as showError with both numbers 0 and e.message.toString(). An
        // exception with no message therefore shows the text null.
        addDisposable(
            model.addHelloContent(json)
                .retryWhen(RetryWithDelay())
                .subscribe(
                    { result ->
                        getView()?.run {
                            DomesticLog.infoTagged("addMyHelloContent", result.toString())
                            if (result.code != 0) {
                                showError2(result.code, result.msg)
                            } else {
                                // Add, delete and edit all report success through this same
                                // getaddHelloContentSuccess callback, followed by a toast of the
                                // server's message.
                                getaddHelloContentSuccess()
                                // 快速回复添加成功
                                ToastUtil.showToast("${result.msg}")
                            }
                        }
                    },
                    { e ->
                        getView()?.showError(0, 0, e.message.toString())
                    }
                )
        )
    }

    fun deleteHelloContent(json: TLDCDelHelloContentRequest) {
        addDisposable(
            model.delHelloContent(json)
                .retryWhen(RetryWithDelay())
                .subscribe(
                    { result ->
                        getView()?.run {
                            DomesticLog.infoTagged("delMyHelloContent", result.toString())
                            if (result.code != 0) {
                                showError2(result.code, result.msg)
                            } else {
                                getaddHelloContentSuccess()
                                ToastUtil.showToast("${result.msg}")
                            }
                        }
                    },
                    { e ->
                        getView()?.showError(0, 0, e.message.toString())
                    }
                )
        )
    }

    fun editHelloContent(json: TLDCEditHelloContentRequest) {
        // The request is logged before sending under the same tag as the response, so both appear
        // together in the log.
        DomesticLog.infoTagged("editMyHelloContent", json.toString())
        addDisposable(
            model.editHelloContent(json)
                .retryWhen(RetryWithDelay())
                .subscribe(
                    { result ->
                        getView()?.run {
                            DomesticLog.infoTagged("editMyHelloContent", result.toString())
                            if (result.code != 0) {
                                showError2(result.code, result.msg)
                            } else {
                                getaddHelloContentSuccess()
                                ToastUtil.showToast("${result.msg}")
                            }
                        }
                    },
                    { e ->
                        getView()?.showError(0, 0, e.message.toString())
                    }
                )
        )
    }

    fun loadMyHelloContentList(json: TLDCRequestUserInfo) {
        addDisposable(
            model.getMyHelloContentList(json)
                .retryWhen(RetryWithDelay())
                .subscribe(
                    { result ->
                        getView()?.run {
                            DomesticLog.infoTagged("myHelloContentList", result.toString())
                            if (result.code != 0) {
                                showError2(result.code, result.msg)
                            } else {
                                getmyHelloContentListSuccess(result.data)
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
     * 搭讪或快捷回复
     */
    fun quickAccostToUser(userInfo: TLDCQuickAccostToUserRequest) {
        DomesticLog.info("搭讪或快捷回复请求参数--$userInfo")
        addDisposable(
            model.quickAccostToUser(userInfo)
                .retryWhen(RetryWithDelay())
                .subscribe(
                    { result ->
                        getView()?.run {
                            DomesticLog.infoTagged("getquickAccostToUser", result.toString())
                            if (result.code != 0) {
                                showError2(result.code, result.msg)
                            } else {
                                getquickAccostToUserSuccess()
                                // Runs only after getquickAccostToUserSuccess has been called. The
                                // dialog opens only when data is present and its a field is
                                // non-empty. For example, data with a = "" still triggers the
                                // success callback but shows no dialog. The dialog is attached to
                                // whichever AppCompat activity ActivityManager2 reports as current
                                // when the response arrives.
                                if (result.data != null && !TextUtils.isEmpty(result.data?.a)) {
                                    VipCenterManager().showCancelHideDialog(
                                        ActivityManager2.getCurrentAppCompat(),
                                        result.data?.a
                                    )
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

    fun uploadVoiceSign(json: TLDCDelHelloContentRequest) {
        addDisposable(
            model.uploadVoiceSign(json)
                .retryWhen(RetryWithDelay())
                .subscribe(
                    { result ->
                        getView()?.run {
                            DomesticLog.flow("任务奖励--语音签名= $result")
                            if (result.code != 0) {
                                showError2(result.code, result.msg)
                            } else {
                                // Unlike the add, delete and edit paths, this success path passes
                                // result.data to the view. Its response is logged through
                                // DomesticLog.flow rather than under a tag.
                                getuploadVoiceSignSuccess(result.data)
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
     * Singleton function object used as the lazy initializer. Each call returns a new HelloModel,
     * and each presenter's lazy calls it at most once, so presenters do not share a model.
     */
    private object HelloModelProvider : () -> HelloModel {
        override fun invoke(): HelloModel {
            return HelloModel()
        }
    }
}
