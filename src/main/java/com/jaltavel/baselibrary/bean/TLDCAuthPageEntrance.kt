/*
 * Three Int codes for showRealUserAuth, showTelAuth and showRealNameAuth, zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCAuthPageEntrance(
    var showRealUserAuth: Int = 0,
    var showTelAuth: Int = 0,
    var showRealNameAuth: Int = 0
)
