package app.widget

import com.jaltavel.baselibrary.view.round.RoundDelegate

/** A round view whose fill and stroke are set through its [delegate]. */
interface RoundDelegateView {
    val delegate: RoundDelegate
}
