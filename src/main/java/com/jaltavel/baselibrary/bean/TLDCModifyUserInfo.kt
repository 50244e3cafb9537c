package com.jaltavel.baselibrary.bean

/** A change to one's own profile: user id, then the changed fields under the names the persona bean reads them by (t1 signature, l avatar). */
class TLDCModifyUserInfo @JvmOverloads constructor(
    var a: Long = 0,
    var t1: String? = null,
    var l: String? = null
)
