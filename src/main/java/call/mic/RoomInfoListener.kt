/*
 * Receives room info updates, which may be null.
 */
package call.mic

import com.jaltavel.baselibrary.bean.TLDCRoomInfo

interface RoomInfoListener {
    fun onRoomInfoChanged(info: TLDCRoomInfo?) {}
}
