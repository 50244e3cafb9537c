/*
 * Tells single taps from double taps on one view by timing touch releases. The first release
 * starts a 300 ms timer that reports a single click; a second release before it fires cancels the
 * timer and reports a double click instead.
 */
package app.config2

import android.view.MotionEvent
import android.view.View
import app.util.DelayUtils
import com.jaltavel.baselibrary.callback.CallbackClick
import io.reactivex.disposables.Disposable

/**
 * 区分单击与双击的点击监听器
 */
class DebounceClickListener {
    private var isFirstClick = true
    private var pendingTimer: Disposable? = null
    private val debounceMillis: Long = 300

    fun attach(view: View?, click: CallbackClick?) {
        // Returning true consumes every touch event. performClick runs on each event, not only on
        // release.
        view?.setOnTouchListener { v, event ->
            v.performClick()
            // 只处理 ACTION_UP，并返回 true 自行消费触摸事件，避免 down 和 up 都影响 isFirstClick
            if (event.action == MotionEvent.ACTION_UP) {
                // For releases at 0 and 200 ms, the timer is cancelled and only onDoubleClick
                // fires. For releases at 0 and 400 ms, onSingleClick fires at 300 ms and the
                // second release starts a new cycle.
                pendingTimer?.dispose()
                // 是否快速点击
                if (isFirstClick) {
                    isFirstClick = false
                    pendingTimer =
                        DelayUtils.delay(debounceMillis) {
                            isFirstClick = true
                            click?.onSingleClick()
                        }
                } else {
                    isFirstClick = true
                    click?.onDoubleClick()
                }
            }
            true
        }
    }
}
