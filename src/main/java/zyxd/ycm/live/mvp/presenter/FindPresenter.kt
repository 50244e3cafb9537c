/*
 * Wraps the server requests behind the profile, task, account-reset, quick-match, version-check,
 * feed and list features. Each public method takes a request bean, asks the lazily built FindModel
 * for an observable, subscribes to it and routes the reply. Nearly every method follows one
 * pattern. A reply with a non-zero code goes to the caller's RequestCallback.onFail, often after
 * SettingUtil.dealWithError has acted on it against an Activity. A zero code goes to onSuccess
 * with the payload. A stream error goes to onFail with a built message. getNextUserList is the
 * exception: it reports to the attached RefreshHandler view instead of a callback, and each
 * subscription is handed to the base presenter's addDisposable.
 */
package zyxd.ycm.live.mvp.presenter

import android.app.Activity
import android.util.Log
import com.jaltavel.baselibrary.bean.BeautyConfigBean
import com.jaltavel.baselibrary.bean.TLDCDynamicDeleteRequest
import com.jaltavel.baselibrary.bean.TLDCDynamicMineRequest
import com.jaltavel.baselibrary.bean.TLDCHttpResult
import com.jaltavel.baselibrary.bean.TLDCNextUserList
import com.jaltavel.baselibrary.bean.TLDCOssRespond
import com.jaltavel.baselibrary.bean.TLDCPerfect
import com.jaltavel.baselibrary.bean.TLDCPerfectRespond
import com.jaltavel.baselibrary.bean.TLDCPersonInfoCompletion
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRequest
import com.jaltavel.baselibrary.bean.TLDCPersonaDynamicRespondList
import com.jaltavel.baselibrary.bean.TLDCPersonaInfoProgressRequest
import com.jaltavel.baselibrary.bean.TLDCPersonaRequest
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond
import com.jaltavel.baselibrary.bean.TLDCQuickMatchCfg
import com.jaltavel.baselibrary.bean.TLDCRecommendListRequest
import com.jaltavel.baselibrary.bean.TLDCResetAccountRequest
import com.jaltavel.baselibrary.bean.TLDCSayHelloInfo
import com.jaltavel.baselibrary.bean.TLDCStartMatchRequest
import com.jaltavel.baselibrary.bean.TLDCTaskInfoRequest
import com.jaltavel.baselibrary.bean.TLDCTaskInfoResponds
import com.jaltavel.baselibrary.bean.TLDCTest
import com.jaltavel.baselibrary.bean.TLDCUrlRequest
import com.jaltavel.baselibrary.bean.TLDCUrlRespond
import com.jaltavel.baselibrary.bean.TLDCVersionCheck
import com.jaltavel.baselibrary.bean.VersionInfo
import com.jaltavel.baselibrary.callback.RequestCallback
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay
import contract.RefreshHandler
import dialog.LoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.config2.ActivityManager2
import app.config2.DomesticLog
import zyxd.ycm.live.base.BasePresenter
import zyxd.ycm.live.mvp.model.FindModel
import zyxd.ycm.live.utils.SettingUtil

/**
 * Typed on RefreshHandler, the view that getNextUserList reports to; every other method reports
 * only through the RequestCallback it is given and never reads view.
 */
class FindPresenter : BasePresenter<RefreshHandler>() {
    /**
     * Built on first use and then shared by every request, because all methods reach it through
     * getModel.
     */
    private val modelLazy: FindModel by lazy { FindModel() }

    /**
     * Single access point for the model; Kotlin's default lazy is synchronized, so the instance is
     * created at most once even if two requests start together.
     */
    private fun getModel(): FindModel {
        return modelLazy
    }

    /**
     * Requests profile data. Code 0 passes result.data to onSuccess; any other code passes the
     * server's msg and code to onFail, with no dealWithError step, unlike sendTask or
     * checkVersion.
     */
    fun fetchPersona(info: TLDCPersonaRequest, back: RequestCallback) {
        DomesticLog.info("获取个人主页请求信息:" + info)
        val observable = getModel().getPersona(info)
            .retryWhen(RetryWithDelay())
        val disposable = observable.subscribe(
            { result ->
                val result = result as TLDCHttpResult<TLDCPersonaRespond>
                DomesticLog.info("获取个人主页:$result")
                if (result.code != 0) {
                    back.onFail(
                        result.msg,
                        result.code,
                        0
                    )
                } else {
                    back.onSuccess(
                        result.data,
                        result.msg, result.code, 0
                    )
                }
            }
        ) { e ->
            DomesticLog.info("获取个人主页信息异常:" + e.message)
            // Stream errors report code 0, the same value treated as success above, so callers
            // must tell the outcomes apart by which callback method fires, not by the code.
            back.onFail(
                "获取个人主页信息异常：" + e.message,
                0,
                0
            )
        }
        // The subscription is passed to BasePresenter's addDisposable; nothing in this class
        // disposes it itself.
        this.addDisposable(disposable)
    }


    /**
     * Uses the same code-to-callback routing as fetchPersona. Its error path does not log; it only
     * appends the exception message to the text given to onFail.
     */
    fun fetchPersonInfoProgress(info: TLDCPersonaInfoProgressRequest, back: RequestCallback) {
        DomesticLog.info("获取个人主页完成度信息:" + info)
        val observable = getModel().getPersonInfoProgress(info)
            .retryWhen(RetryWithDelay())
        val disposable = observable.subscribe(
            { result ->
                val result = result as TLDCHttpResult<TLDCPersonInfoCompletion>
                if (result.code != 0) {
                    back.onFail(
                        result.msg,
                        result.code,
                        0
                    )
                } else {
                    back.onSuccess(
                        result.data,
                        result.msg, result.code, 0
                    )
                }
            }
        ) { e ->
            back.onFail(
                "获取个人主页完成度信息异常：" + e.message,
                0,
                0
            )
        }
        this.addDisposable(disposable)
    }


    /**
     * Passes 6 as the last callback argument on every path, where the other methods pass 0. A
     * stream error ignores the exception and reports code -1 with a fixed message.
     */
    fun resetAccount(request: TLDCResetAccountRequest, callback: RequestCallback) {
        DomesticLog.info("开始注销：$request")
        val observable = getModel().resetAccount(request)
            .retryWhen(RetryWithDelay())
        val disposable = observable.subscribe(
            { result ->
                val result = result as TLDCHttpResult<*>
                DomesticLog.info("注销返回结果:" + result.code)
                if (result.code != 0) {
                    callback.onFail(
                        result.msg,
                        result.code,
                        6
                    )
                } else {
                    callback.onSuccess(
                        result.data,
                        result.msg,
                        result.code, 6
                    )
                }
            }
        ) { e ->
            callback.onFail(
                "注销未知错误",
                -1,
                6
            )
        }
        this.addDisposable(disposable)
    }


    /**
     * Takes the Activity only so that dealWithError can act on it when the code is non-zero; the
     * success and error paths never use it.
     */
    fun sendTask(
        context: Activity,
        request: TLDCTaskInfoRequest,
        callback: RequestCallback
    ) {
        DomesticLog.info("开始发送任务结果：$request")
        val observable = getModel().sendTaskInfo(request)
            .retryWhen(RetryWithDelay())
        val disposable = observable.subscribe(
            { result ->
                val result = result as TLDCHttpResult<TLDCTaskInfoResponds>
                DomesticLog.info("发送任务结果:" + result.code + "结果= " + result)
                if (result.code != 0) {
                    // result.code!! and result.msg!! throw if the server omits either field. Under
                    // RxJava 2, an exception thrown in this lambda disposes the subscription and
                    // is routed to the error lambda below, so the caller then gets the -1 failure
                    // instead of the server's.
                    SettingUtil.dealWithError(
                        result.code!!,
                        context,
                        result.msg!!
                    )
                    callback.onFail(
                        result.msg,
                        result.code,
                        0
                    )
                } else {
                    callback.onSuccess(
                        result.data,
                        result.msg,
                        result.code, 0
                    )
                }
            }
        ) { e ->
            callback.onFail(
                "发送任务未知错误",
                -1,
                0
            )
        }
        this.addDisposable(disposable)
    }

    //开始速配
    fun startMatch(
        json: TLDCStartMatchRequest,
        back: RequestCallback
    ) {
        // Has no retryWhen, so one failure goes straight to onFail. subscribeOn(io) runs the
        // request off the main thread and observeOn(mainThread) delivers the callbacks on it; the
        // retried methods leave threading to whatever the model's observable already does.
        val observable = getModel().startMatch(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = observable.subscribe(
            { result ->
                if (result.code == 0) {
                    // result is used without a cast, so the model's return type already exposes
                    // code, msg, msgCode and data. Passing the literal 0 as the code matches
                    // result.code on this branch.
                    back.onSuccess(result.data, result.msg, 0, 0)
                } else {
                    // Calls the dealWithError overload that also takes msgCode, and resolves the
                    // Activity from ActivityManager2 because this method has no Activity
                    // parameter.
                    SettingUtil.dealWithError(
                        result.code,
                        result.msgCode,
                        ActivityManager2.getCurrentAppCompat(),
                        result.msg
                    )
                    back.onFail(
                        result.msg,
                        result.code,
                        0
                    )
                }
            }
        ) { e ->
            back.onFail(
                "速配异常：" + e?.message,
                0,
                0
            )
        }
        this.addDisposable(disposable)
    }

    /**
     * Logs the request, and then the raw reply before casting it. The current Activity is looked
     * up only when the code is non-zero, right before dealWithError runs.
     */
    fun sayHello(
        request: TLDCSayHelloInfo,
        back: RequestCallback
    ) {
        DomesticLog.info("自动打招呼:$request")
        val observable = getModel().sayHello(request)
            .retryWhen(RetryWithDelay())
        val disposable = observable.subscribe(
            { result ->
                DomesticLog.info("自动打招呼:$result")
                val result = result as TLDCHttpResult<*>
                if (result.code != 0) {
                    val activity = ActivityManager2.getCurrentAppCompat()
                    // Same !! rule as sendTask: a null code or msg throws, and the caller receives
                    // the error lambda's failure with code 0.
                    SettingUtil.dealWithError(
                        result.code!!,
                        activity,
                        result.msg!!
                    )
                    back.onFail(
                        result.msg,
                        result.code,
                        0
                    )
                } else {
                    back.onSuccess(
                        result.data,
                        result.msg,
                        result.code,
                        0
                    )
                }
            }
        ) { e ->
            DomesticLog.info("版本校验失败:" + e.message)
            back.onFail(
                "版本校验失败：" + e.message,
                0,
                0
            )
        }

        this.addDisposable(disposable)
    }

    /**
     * result.msg goes to dealWithError without !!, so a null msg reaches dealWithError instead of
     * throwing here; result.code still uses !!.
     */
    fun fetchBeautyConfig(context: Activity, back: RequestCallback) {
        val observable = getModel().getBeautyConfig().retryWhen(RetryWithDelay())
        val disposable = observable.subscribe(
            { result ->
                val result = result as TLDCHttpResult<BeautyConfigBean>
                // toString on a nullable data yields "null" rather than throwing, so this log runs
                // even on replies that carry no payload.
                DomesticLog.info("美颜配置:" + result.data.toString())
                if (result.code != 0) {
                    SettingUtil.dealWithError(
                        result.code!!,
                        context,
                        result.msg
                    )
                    back.onFail(
                        result.msg,
                        result.code,
                        0
                    )
                } else {
                    back.onSuccess(
                        result.data,
                        result.msg,
                        result.code,
                        0
                    )
                }
            }
        ) { e ->
            DomesticLog.info("美颜配置:" + e.message)
            back.onFail("美颜配置：" + e.message, 0, 0)
        }
        this.addDisposable(disposable)
    }


    /**
     * Reports stream errors with code -100, which differs from the 0 and -1 used by the other
     * methods. It never calls dealWithError, even for a non-zero server code.
     */
    fun uploadUserInfo(
        perfect: TLDCPerfect,
        callback: RequestCallback
    ) {
        DomesticLog.flow("开始上传用户信息")
        val observable = getModel().uploadUserInfo(perfect)
            .retryWhen(RetryWithDelay())
        val disposable = observable.subscribe(
            { result ->
                val result = result as TLDCHttpResult<TLDCPerfectRespond>
                if (result.code != 0) {
                    callback.onFail(
                        result.msg,
                        result.code,
                        0
                    )
                } else {
                    callback.onSuccess(
                        result.data,
                        result.msg,
                        result.code,
                        0
                    )
                }
            }
        ) { e ->
            callback.onFail(
                "上传用户信息异常：" + e.message,
                -100,
                0
            )
        }
        this.addDisposable(disposable)
    }


    //取消速配
    fun cancelQuickMatch(json: TLDCTest, back: RequestCallback) {
        // Like startMatch, it is not retried and switches threads explicitly. On success it passes
        // an empty string as data, so the caller gets no payload from the reply.
        val observable = getModel().cancelQuickMatch(json)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val disposable = observable.subscribe(
            { refreshHello ->
                if (refreshHello.code == 0) {
                    back.onSuccess("", refreshHello.msg, 0, 0)
                } else {
                    back.onFail(
                        refreshHello.msg,
                        refreshHello.code,
                        0
                    )
                }
            }
        ) { e ->
            back.onFail(
                "取消速配异常：" + e?.message,
                0,
                0
            )
        }
        this.addDisposable(disposable)
    }

    //版本校验
    fun checkVersion(
        context: Activity, versionCheck: TLDCVersionCheck,
        back: RequestCallback
    ) {
        // Needs the Activity for dealWithError when the code is non-zero. It logs the payload
        // before checking the code, so both branches are logged.
        val observable = getModel().checkVersion(versionCheck)
            .retryWhen(RetryWithDelay())
        val disposable = observable.subscribe(
            { result ->
                val result = result as TLDCHttpResult<VersionInfo>
                DomesticLog.info("版本校验:" + result.data.toString())
                if (result.code != 0) {
                    // The !! on code and msg follows the sendTask rule: a missing field diverts
                    // the outcome to the error lambda.
                    SettingUtil.dealWithError(
                        result.code!!,
                        context,
                        result.msg!!
                    )
                    back.onFail(
                        result.msg,
                        result.code,
                        0
                    )
                } else {
                    back.onSuccess(
                        result.data,
                        result.msg, result.code, 0
                    )
                }
            }
        ) { e ->
            DomesticLog.info("版本校验失败:" + e.message)
            back.onFail(
                "版本校验失败：" + e.message,
                0,
                0
            )
        }
        this.addDisposable(disposable)
    }

    //删除动态
    fun deleteDynamic(
        info: TLDCDynamicDeleteRequest,
        back: RequestCallback
    ) {
        // The reply is cast with a star projection, so data reaches onSuccess untyped and callers
        // must cast it themselves.
        val observable = getModel().deleteDynamic(info)
            .retryWhen(RetryWithDelay())
        val disposable = observable.subscribe(
            { result ->
                val result = result as TLDCHttpResult<*>
                DomesticLog.info("删除动态信息结果:$result")
                if (result.code != 0) {
                    back.onFail(
                        result.msg,
                        result.code,
                        0
                    )
                } else {
                    back.onSuccess(result.data, result.msg, result.code, 0)
                }
            }
        ) { e ->
            DomesticLog.info("上传位置信息失败:" + e.message)
            back.onFail(
                "上传位置信息失败：" + e.message,
                0,
                0
            )
        }
        this.addDisposable(disposable)
    }

    //获取前缀链接
    fun fetchUrlPrefix(info: TLDCUrlRequest, back: RequestCallback) {
        DomesticLog.info("获取前缀链接请求信息:" + info)
        // This is the only callback method with neither retryWhen nor explicit schedulers. A
        // single failure reaches onFail, and threading follows the model's observable.
        val observable = getModel().getUrlPrefix(info)
        val disposable = observable.subscribe(
            { result ->
                val result = result as TLDCHttpResult<TLDCUrlRespond>
                DomesticLog.flow("获取前缀链接结果信息:$result")
                if (result.code != 0) {
                    back.onFail(
                        result.msg,
                        result.code,
                        0
                    )
                } else {
                    back.onSuccess(
                        result.data,
                        result.msg, result.code, 0
                    )
                }
            }
        ) { e ->
            DomesticLog.info("获取前缀链接信息异常:" + e.message)
            back.onFail(
                "获取前缀链接信息异常：" + e.message,
                0,
                0
            )
        }
        this.addDisposable(disposable)
    }

    //获取速配相关信息
    fun fetchQuickMatchCfg(info: TLDCTest, back: RequestCallback) {
        // A non-zero code runs dealWithError against whichever Activity ActivityManager2 reports
        // as current at reply time, then calls onFail.
        val observable = getModel().getQuickMatchCfg(info)
            .retryWhen(RetryWithDelay())
        val disposable = observable.subscribe(
            { result ->
                val result = result as TLDCHttpResult<TLDCQuickMatchCfg>
                DomesticLog.info("获取适配信息结果:$result")
                if (result.code != 0) {
                    SettingUtil.dealWithError(
                        result.code!!,
                        ActivityManager2.getCurrentAppCompat(),
                        result.msg
                    )
                    back.onFail(
                        result.msg,
                        result.code,
                        0
                    )
                } else {
                    back.onSuccess(
                        result.data,
                        result.msg, result.code, 0
                    )
                }
            }
        ) { e ->
            DomesticLog.info(":" + e.message)
            back.onFail(
                "获取适配信息异常：" + e.message,
                0,
                0
            )
        }
        this.addDisposable(disposable)
    }

    /**
     * Shows the loading dialog on the current Activity before subscribing. The reply goes to the
     * attached view: showError with code, msgCode and msg, or getNextUserListSuccess with data.
     */
    fun getNextUserList(text: TLDCTest) {
        //显示loading
        LoadingDialog.getInstance().show(ActivityManager2.getCurrentAppCompat())
        Log.i("getNextUserList", text.toString())

        val observable = getModel().getNextUserList(text)
            .retryWhen(RetryWithDelay())

        val disposable = observable.subscribe(
            { result ->
                val result = result as TLDCHttpResult<TLDCNextUserList>
                // view is read when the reply arrives, not when the request started. If it is null
                // by then, nothing is delivered and the dismiss inside let is skipped as well.
                val refresh = view
                refresh?.let {
                    Log.i("getNextUserList", result.toString())
                    if (result.code != 0) {
                        it.showError(
                            result.code,
                            result.msgCode,
                            result.msg
                        )
                    } else {
                        it.getNextUserListSuccess(result.data)
                    }
                    // Dismissed after the view has handled the reply, on both the error branch and
                    // the success branch.
                    LoadingDialog.getInstance().dismiss()
                }
            }
        ) { e ->
            val refresh = view
            refresh?.let {
                // On a stream error the dialog is dismissed before showError, which is the reverse
                // of the reply path. code and msgCode are both passed as 0.
                LoadingDialog.getInstance().dismiss()
                it.showError(
                    0, 0,
                    "" + e.message
                )
            }
        }
        this.addDisposable(disposable)

    }


    /**
     * Plain routing with no dealWithError: a non-zero code goes to onFail, and a zero code goes to
     * onSuccess with the TLDCOssRespond payload.
     */
    fun fetchOss(info: TLDCTest, back: RequestCallback) {
        val observable = getModel().getOss(info)
            .retryWhen(RetryWithDelay())
        val disposable = observable.subscribe(
            { result ->
                val result = result as TLDCHttpResult<TLDCOssRespond>
                DomesticLog.info("获取Oss信息结果:$result")
                if (result.code != 0) {
                    back.onFail(
                        result.msg,
                        result.code,
                        0
                    )
                } else {
                    back.onSuccess(
                        result.data,
                        result.msg, result.code, 0
                    )
                }
            }
        ) { e ->
            DomesticLog.info(":" + e.message)
            back.onFail(
                "获取Oss信息异常：" + e.message,
                0,
                0
            )
        }
        this.addDisposable(disposable)
    }


    /**
     * The lambda parameter refreshHello shadows the request parameter of the same name and holds
     * the server reply. onSuccess receives that whole reply object, not its data field.
     */
    fun fetchRecommendList(
        context: Activity, refreshHello: TLDCRecommendListRequest,
        callback: RequestCallback
    ) {
        val observable =
            getModel().getRecommendList(refreshHello).retryWhen(RetryWithDelay())
        val disposable = observable.subscribe(
            { refreshHello ->
                if (refreshHello.code != 0) {
                    // Same !! rule as sendTask: a null code or msg diverts the outcome to the
                    // error lambda, which reports code 0.
                    SettingUtil.dealWithError(
                        refreshHello.code!!,
                        context,
                        refreshHello.msg!!
                    )
                    callback.onFail(refreshHello.msg, refreshHello.code, 0)
                } else {
                    callback.onSuccess(refreshHello, refreshHello.msg, refreshHello.code, 0)
                }
            }
        ) { e -> callback.onFail("getTakeOut error:" + e.message, 0, 0) }
        this.addDisposable(disposable)
    }


    /**
     * Same flow as fetchPersonaDynamic: it logs the payload, and on a non-zero code it calls
     * dealWithError with the current Activity and msg!! before onFail. Only the request bean and
     * the model call differ.
     */
    fun fetchDynamicMine(info: TLDCDynamicMineRequest, back: RequestCallback) {
        val observable = getModel().getDynamicMine(info).retryWhen(RetryWithDelay())
        val disposable = observable.subscribe(
            { result ->
                val result = result as TLDCHttpResult<TLDCPersonaDynamicRespondList>
                DomesticLog.info("获取动态列表:" + result.data.toString())
                if (result.code != 0) {
                    SettingUtil.dealWithError(
                        result.code!!,
                        ActivityManager2.getCurrentAppCompat(),
                        result.msg!!
                    )
                    back.onFail(
                        result.msg,
                        result.code,
                        0
                    )
                } else {
                    back.onSuccess(
                        result.data,
                        result.msg,
                        result.code, 0
                    )
                }
            }
        ) { e ->
            DomesticLog.info("上传位置信息失败:" + e.message)
            back.onFail(
                "上传位置信息失败：" + e.message,
                0,
                0
            )
        }
        this.addDisposable(disposable)
    }

    /**
     * Logs the request before subscribing and the payload after the reply. If an error reply lacks
     * msg, msg!! throws, RxJava routes that to the error lambda, and the caller receives the
     * exception-based failure with code 0 instead of the server's code.
     */
    fun fetchPersonaDynamic(info: TLDCPersonaDynamicRequest, back: RequestCallback) {
        DomesticLog.info("获取动态列表233:$info")
        val observable = getModel().getPersonaDynamic(info)
            .retryWhen(RetryWithDelay())
        val disposable = observable.subscribe(
            { result ->
                val result = result as TLDCHttpResult<TLDCPersonaDynamicRespondList>
                DomesticLog.info("获取动态列表233:" + result.data.toString())
                if (result.code != 0) {
                    SettingUtil.dealWithError(
                        result.code!!,
                        ActivityManager2.getCurrentAppCompat(),
                        result.msg!!
                    )
                    back.onFail(
                        result.msg,
                        result.code,
                        0
                    )
                } else {
                    back.onSuccess(
                        result.data,
                        result.msg, result.code, 0
                    )
                }
            }
        ) { e ->
            DomesticLog.info("上传位置信息失败:" + e.message)
            back.onFail(
                "上传位置信息失败：" + e.message,
                0,
                0
            )
        }
        this.addDisposable(disposable)
    }
}
