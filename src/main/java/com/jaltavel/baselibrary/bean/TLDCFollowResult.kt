/*
 * Holds a numeric flag plus tip and dialog texts, defaulting to zero and empty strings.
 */
package com.jaltavel.baselibrary.bean

class TLDCFollowResult(
    var flag: Int = 0,
    var tip: String = "",
    var dialogText: String = ""
)
