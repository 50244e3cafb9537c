package app.chat

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.Disposable

/** Chat helpers of the login and heartbeat code. */
object ChatActions {
    /** The flag each heartbeat carries (TLDCHeart); off unless set. */
    @JvmStatic
    var isEnabled = false

    /** Disposes [disposable] when [activity] is destroyed. */
    @JvmStatic
    fun bindLifecycle(disposable: Disposable, activity: Activity) {
        val owner = activity as? LifecycleOwner ?: return
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose()
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }
}
