/*
 * Holds an Int a, a string b and an Int c, with non-null defaults.
 */
package com.jaltavel.baselibrary.bean

class TLDCHomeTabObject(
    var a: Int = 0,
    var b: String = "",
    var c: Int = 0
)
