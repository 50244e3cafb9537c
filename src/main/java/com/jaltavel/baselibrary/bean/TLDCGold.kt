/*
 * Holds one string k, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCGold(
    var k: String = ""
)
