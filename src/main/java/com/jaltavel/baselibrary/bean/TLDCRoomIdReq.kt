/*
 * Wraps one room id; @JvmOverloads adds a no-argument constructor for Java.
 */
package com.jaltavel.baselibrary.bean

class TLDCRoomIdReq @JvmOverloads constructor(
    var roomId: Long = 0
)
