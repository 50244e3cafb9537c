/*
 * Wraps one Boolean a, false by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCUserStartApp(
    var a: Boolean = false
)
