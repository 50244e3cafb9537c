package me

import android.os.Handler
import android.os.Looper
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** Main-thread posting, one background thread pool, and timed ticks. */
object TaskExecutor {
    private val main = Handler(Looper.getMainLooper())
    private val pool = Executors.newCachedThreadPool()

    /** Runs now when on the main thread, else posts to it. */
    fun runOnMain(r: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run() else main.post(r)
    }

    fun runOnMainDelayed(delayMs: Long, r: Runnable) {
        main.postDelayed(r, delayMs)
    }

    fun runDelayed(delayMs: Long, r: Runnable) = runOnMainDelayed(delayMs, r)

    fun postDelayed(delayMs: Long, block: () -> Unit) {
        main.postDelayed({ block() }, delayMs)
    }

    fun execute(r: Runnable) {
        pool.execute(r)
    }

    /** Ticks 0, 1, 2 ... on the main thread after initialDelay, every period. */
    fun interval(initialDelay: Long, period: Long, unit: TimeUnit, onTick: Consumer<Long>, onError: Consumer<Throwable>): Disposable =
        Observable.interval(initialDelay, period, unit).observeOn(AndroidSchedulers.mainThread()).subscribe(onTick, onError)

    /** Logs a failed tick stream instead of crashing. */
    class DefaultErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }
}
