/*
 * Holds a user id, or, through the String constructor, a token with userId left at 0.
 */
package com.jaltavel.baselibrary.bean

class TLDCUserIdReq @JvmOverloads constructor(
    var userId: Long = 0
) {
    var token: String? = null

    constructor(token: String?) : this() {
        this.token = token
    }
}
