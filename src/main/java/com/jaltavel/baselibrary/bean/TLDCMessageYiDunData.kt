/*
 * Holds one Boolean a, which defaults to true rather than false.
 */
package com.jaltavel.baselibrary.bean

class TLDCMessageYiDunData(
    var a: Boolean = true
)
