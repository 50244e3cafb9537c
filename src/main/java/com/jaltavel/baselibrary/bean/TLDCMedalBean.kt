/*
 * Holds a single Int status, 0 by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCMedalBean(
    var status: Int = 0
)
