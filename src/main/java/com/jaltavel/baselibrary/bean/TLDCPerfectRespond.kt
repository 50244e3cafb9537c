/*
 * Holds one Int authTag, 0 by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCPerfectRespond(
    var authTag: Int = 0
)
