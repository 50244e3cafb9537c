/*
 * A mutable list a of TLDCQuickAccostUserResult entries, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCQuickAccostUserResultList(
    var a: MutableList<TLDCQuickAccostUserResult> = ArrayList()
)
