/*
 * Wraps a nullable TLDCAuthPageEntrance, null by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCUserAuthInfoRespond(
    var authPageEntrance: TLDCAuthPageEntrance? = null
)
