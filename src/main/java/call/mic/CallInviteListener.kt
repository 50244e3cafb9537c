/*
 * Declares the callback that receives a mic call invite addressed to the current user.
 */
package call.mic

import zyxd.fish.chat.data.bean.TLCFAVCallBean

interface CallInviteListener {
    fun onCallReceived(bean: TLCFAVCallBean)
}
