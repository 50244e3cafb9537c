/*
 * Wraps one params string, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCWishDeleteRequest @JvmOverloads constructor(
    var params: String = ""
)
