package zyxd.ycm.live.mvp.presenter

import callback.MsgCallback
import com.jaltavel.baselibrary.bean.TLDCUploadPersonImage
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils
import zyxd.ycm.live.base.BasePresenter2
import zyxd.ycm.live.http.RetrofitHelper

/**
 * Presenter for the album pictures: sends the added (otype 0) or deleted (otype 1) picture names.
 * A result reaches the view only while one is attached; a code other than 0 is shown as an error.
 */
class PicPresenter : BasePresenter2<MsgCallback>() {

    fun uploadPersonImage(request: TLDCUploadPersonImage, position: Int) {
        addDisposable(
            RetrofitHelper.service().uploadImg(request)
                .compose(SchedulerUtils.ioToMain())
                .retryWhen(RetryWithDelay())
                .subscribe(
                    { result ->
                        getView()?.run {
                            if (result.code != 0) {
                                showError(result.code, result.msgCode, result.msg)
                            } else if (request.otype == 1) {
                                deletePicSuccess(position)
                            } else {
                                uploadPicSuccess()
                            }
                        }
                    },
                    { e -> getView()?.showError(0, 0, e.message.toString()) }
                )
        )
    }
}
