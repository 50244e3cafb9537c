/*
 * A room id with a mic index, both zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCRoomMicReq @JvmOverloads constructor(
    var roomId: Long = 0,
    var micIndex: Int = 0
)
