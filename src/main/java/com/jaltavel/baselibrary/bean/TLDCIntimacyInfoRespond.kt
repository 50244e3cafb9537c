/*
 * Wraps list a of TLDCIntimacyLevelInfo, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCIntimacyInfoRespond(
    var a: List<TLDCIntimacyLevelInfo> = ArrayList()
)
