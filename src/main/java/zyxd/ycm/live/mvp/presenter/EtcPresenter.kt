/*
 * Presenter whose EtcModel is created lazily through a singleton factory object, only when
 * modelLazy is first read.
 */
package zyxd.ycm.live.mvp.presenter

import zyxd.ycm.live.base.BasePresenter
import zyxd.ycm.live.mvp.model.EtcModel

class EtcPresenter : BasePresenter<Any?>() {
    private val modelLazy = lazy(EtcModelFactory)

    private object EtcModelFactory : () -> EtcModel {
        override fun invoke(): EtcModel = EtcModel()
    }
}
