/*
 * Holds one Boolean a, false by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCKeepPopupData(
    var a: Boolean = false
)
