package zyxd.ycm.live.mvp.model

/** Model of EtcPresenter; that presenter sends no request yet, so the model has no methods. */
class EtcModel
