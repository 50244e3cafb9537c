package app.util

import android.os.Handler
import android.os.Looper
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Delayed and thread-switched work; runDelayed can be cancelled through its Disposable. */
object DelayUtils {
    private val main = Handler(Looper.getMainLooper())
    private val background = Executors.newSingleThreadExecutor()

    /** Runs r on the main thread after ms unless the returned Disposable is disposed first. */
    @JvmStatic
    fun runDelayed(ms: Long, r: Runnable): Disposable =
        Completable.timer(ms, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe { r.run() }

    @JvmStatic
    fun postDelay(ms: Long, block: () -> Unit) {
        main.postDelayed({ block() }, ms)
    }

    @JvmStatic
    fun delay(ms: Long, block: () -> Unit): Disposable = runDelayed(ms) { block() }

    @JvmStatic
    fun post(block: () -> Unit) {
        main.post { block() }
    }

    @JvmStatic
    fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else post(block)
    }

    @JvmStatic
    fun runInBackground(block: () -> Unit) {
        background.execute { block() }
    }
}
