/*
 * Holds dialogText and a string a, both empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCHelloData(
    var dialogText: String = "",
    var a: String = ""
)
