package zyxd.ycm.live.mvp.presenter

import zyxd.ycm.live.base.BasePresenter

/** Presenter of the avatar/profile-completion page (IconActivity); the page only attaches to it. */
class PerfectInfoPresenter : BasePresenter<Any?>()
