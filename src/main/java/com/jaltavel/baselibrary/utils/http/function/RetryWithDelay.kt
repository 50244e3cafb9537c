package com.jaltavel.baselibrary.utils.http.function

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * For retryWhen: a network failure (IOException) resubscribes after [delayMillis], at most [maxRetries] times;
 * any other error, or the last network error, goes on to the subscriber's error handler.
 */
class RetryWithDelay @JvmOverloads constructor(
    private val maxRetries: Int = 3,
    private val delayMillis: Long = 2000
) : Function<Observable<out Throwable>, ObservableSource<*>> {
    private var retryCount = 0

    override fun apply(errors: Observable<out Throwable>): ObservableSource<*> =
        errors.flatMap { error: Throwable ->
            if (error is IOException && ++retryCount <= maxRetries) {
                Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
            } else {
                Observable.error<Any>(error)
            }
        }
}
