/*
 * Holds one Int a, zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCHideRequest(
    var a: Int = 0
)
