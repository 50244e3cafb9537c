/*
 * Wraps one data string; @JvmOverloads gives Java a no-argument constructor too.
 */
package com.jaltavel.baselibrary.bean

class TLCFNetRequest @JvmOverloads constructor(
    var data: String = ""
)
