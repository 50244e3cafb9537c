/*
 * Wraps one order number string, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCOrderId @JvmOverloads constructor(
    var orderNo: String = ""
)
