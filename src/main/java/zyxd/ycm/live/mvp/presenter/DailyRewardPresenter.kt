/*
 * Runs three server calls through a lazily built FindModel: claiming a task reward, setting a
 * contact method and uploading a face photo for real-person verification. Each call shows the
 * shared LoadingDialog on the current AppCompat activity before subscribing and dismisses it in
 * both the success and error callbacks. The dismissal happens before the view check, so the dialog
 * closes even if no view is attached. Replies with code 0 go to a success method on
 * RealPersonVerifyView; any other code, or a thrown error, goes to showError. uploadFaceAuth also
 * caches the photo path and makes the button clickable again after a failure.
 */
package zyxd.ycm.live.mvp.presenter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import app.config2.ActivityManager2
import app.config2.DomesticLog
import contract.RealPersonVerifyView
import com.jaltavel.baselibrary.bean.TLDCChangeContactData
import com.jaltavel.baselibrary.bean.TLDCHttpResult
import com.jaltavel.baselibrary.bean.TLDCRefreshHello2
import com.jaltavel.baselibrary.bean.TLDCTaskInfoRequest
import com.jaltavel.baselibrary.bean.TLDCTaskInfoResponds
import com.jaltavel.baselibrary.bean.TLDCUploadUserAuthData
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay
import io.reactivex.Observable
import dialog.LoadingDialog
import zyxd.ycm.live.base.BasePresenter
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.model.FindModel

class DailyRewardPresenter : BasePresenter<RealPersonVerifyView?>() {
    /**
     * Created on the first getModel() call by FindModelFactory.
     */
    private val modelLazy: Lazy<FindModel> = lazy(FindModelFactory)

    /**
     * 提交任务奖励数据
     */
    fun claimTask(context: Activity, request: TLDCTaskInfoRequest) {
        DomesticLog.info("开始领取任务结果：$request")
        // The dialog is attached to ActivityManager2's current activity rather than to the context
        // argument, and it stays visible through every RetryWithDelay attempt.
        LoadingDialog.getInstance().show(ActivityManager2.getCurrentAppCompat())
        val observable = getModel().sendTaskReward(request)
            .retryWhen(RetryWithDelay())
        val disposable = observable.subscribe({ data: TLDCHttpResult<TLDCTaskInfoResponds?> ->
            DomesticLog.info("领取任务结果:" + data.code)
            LoadingDialog.getInstance().dismiss()
            view?.let {
                if (data.code != 0) {
                    // Failures forward both the server code and msgCode so the view can tell
                    // rejection reasons apart.
                    it.showError(data.code, data.msgCode, data.msg)
                } else {
                    it.sendTaskRewardSuccess(data.data)
                }
            }
        }) { throwable: Throwable ->
            LoadingDialog.getInstance().dismiss()
            view?.let {
                it.showError(0, 0, "" + throwable.message)
            }
        }
        addDisposable(disposable)
    }

    /**
     * 设置联系方式
     */
    fun setContactMethod(context: Activity, changeContactData: TLDCChangeContactData) {
        DomesticLog.info("设置联系方式-请求：$changeContactData")
        LoadingDialog.getInstance().show(ActivityManager2.getCurrentAppCompat())
        // The payload is typed Any because the success path forwards only the code and message,
        // never data.
        val observable: Observable<TLDCHttpResult<Any>> =
            getModel().setContactDetails(changeContactData).retryWhen(RetryWithDelay())
        val disposable = observable.subscribe({ data: TLDCHttpResult<Any> ->
            DomesticLog.info("设置联系方式-请求结果:" + data.code + " msg:" + data.msg + "\n数据：" + data.data)
            LoadingDialog.getInstance().dismiss()
            view?.let {
                if (data.code != 0) {
                    it.showError(data.code, data.msgCode, data.msg)
                } else {
                    // On success the view gets code (always 0 here) and msg.
                    it.setContactDetailsSuccess(data.code, data.msg)
                }
            }
        }) { throwable: Throwable ->
            LoadingDialog.getInstance().dismiss()
            view?.let {
                it.showError(0, 0, "" + throwable.message)
            }
        }
        addDisposable(disposable)
    }


    /**
     * 真人认证-上传人脸 照片对比
     * @param context 上下文
     * @param uploadUserAuthData 请求数据
     * @param clickView 按钮
     * @param iconPath 照片路径
     */
    fun uploadFaceAuth(
        context: Activity, uploadUserAuthData: TLDCUploadUserAuthData, clickView: View,
        iconPath: String
    ) {
        DomesticLog.print("真人认证-提交人脸比对照片请求：$uploadUserAuthData")
        // The same shared LoadingDialog instance is used, so a second call while one request is
        // pending reuses the dialog already on screen.
        LoadingDialog.getInstance().show(ActivityManager2.getCurrentAppCompat())
        val observable: Observable<TLDCHttpResult<TLDCRefreshHello2?>> =
            getModel().uploadUserAuthData(uploadUserAuthData)
                .retryWhen(RetryWithDelay())
        val disposable = observable.subscribe({ data: TLDCHttpResult<TLDCRefreshHello2?> ->
            DomesticLog.print(
                "真人认证-提交人脸比对照片请求结果:" + data.code + " msg:" + data.msg + "\n数据："
                        + data.data
            )
            LoadingDialog.getInstance().dismiss()
            view?.let {
                // The path is stored in CacheData.mAvatarReview whenever it is non-empty and a
                // view is attached, before the result code is checked, so it is cached on rejected
                // uploads too.
                if (!TextUtils.isEmpty(iconPath)) {
                    CacheData.mAvatarReview = iconPath
                    DomesticLog.info("头像--认证头像= $iconPath" + "赋值= " + CacheData.mAvatarReview)
                }
                if (data.code != 0) {
                    // After a rejection the button is made clickable again so the user can
                    // resubmit. On success its clickability is left as the caller set it.
                    clickView?.isClickable = true
                    it.showError(data.code, data.msgCode, data.msg)
                } else {
                    it.uploadUserAuthDataSuccess(data.code, data.msg, data.data)
                }
            }
        }) { throwable: Throwable ->
            LoadingDialog.getInstance().dismiss()
            view?.let {
                // A network failure also re-enables the button, but only while a view is attached.
                if (clickView != null) clickView.isClickable = true
                it.showError(0, 0, "" + throwable.message)
            }
        }
        addDisposable(disposable)
    }


    /**
     * As a singleton function object, the factory can be passed straight to lazy.
     */
    private object FindModelFactory : () -> FindModel {
        override fun invoke(): FindModel = FindModel()
    }

    private fun getModel() = modelLazy.value
}
