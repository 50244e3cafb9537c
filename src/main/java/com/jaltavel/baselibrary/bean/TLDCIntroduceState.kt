/*
 * Holds content and imagePath strings, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCIntroduceState(
    var content: String = "",
    var imagePath: String = ""
)
