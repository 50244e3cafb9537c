/*
 * Launches fire-and-forget work through GlobalScope on the main or IO dispatcher and routes
 * failures to exceptionHandler, which prints them. It also posts delayed blocks to the main looper
 * through a Handler. launchScope and launchIo both go through realLaunch. The coroutines are tied
 * to no lifecycle, so they run until they finish.
 */
package app.config2

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.launch

object Coroutines {
    @JvmStatic
    val exceptionHandler: CoroutineExceptionHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            println("Coroutine Exception: ${exception.message}")
            exception.printStackTrace()
        }
    }
    /**
     * Main-thread dispatcher used by launchScope.
     */
    private val scope: MainCoroutineDispatcher = Dispatchers.Main
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.Default

    /**
     * 延迟执行 - 使用Handler实现
     */
    @JvmStatic
    fun postDelayed2(delayMillis: Long, block: () -> Unit) {
        // A new Handler is made on each call; the block runs on the main thread after delayMillis,
        // and no handle is returned to cancel it.
        Handler(Looper.getMainLooper()).postDelayed({
            block()
        }, delayMillis)
    }

    @JvmStatic
    fun launchScope(block: suspend CoroutineScope.() -> Unit) {
        realLaunch(scope, block)
    }

    @JvmStatic
    fun launchIo(block: suspend CoroutineScope.() -> Unit) {
        realLaunch(dispatcher, block)
    }

    /**
     * 在指定的协程上下文中启动协程，异常交给 exceptionHandler 处理
     * @param context 协程上下文对象
     * @param block 需要在协程中执行的挂起lambda表达式
     */
    private fun realLaunch(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit) {
        GlobalScope.launch(
            context + exceptionHandler
        ) {
            // Exceptions are caught here and passed to the handler directly, so the handler
            // installed in the context only sees non-Exception throwables such as Errors.
            // CancellationException is also an Exception, so cancellations get printed too.
            try {
                block.invoke(this)
            } catch (e: Exception) {
                exceptionHandler.handleException(context, e)
            }
        }
    }
}
