package com.jaltavel.baselibrary.base

import android.animation.Animator
import android.app.Dialog
import io.reactivex.disposables.Disposable

/** What a page holds for cleanup when it closes: subscriptions, dialogs and animators. */
interface PageResourceHolder {
    fun addDisposable(disposable: Disposable?)

    fun addDialog(dialog: Dialog?)

    fun removeDialog(dialog: Dialog?)

    fun addAnimator(animator: Animator)
}
