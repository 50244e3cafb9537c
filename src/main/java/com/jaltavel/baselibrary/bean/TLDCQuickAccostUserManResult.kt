/*
 * Holds the list c of TLDCQuickAccostUserManBean items, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCQuickAccostUserManResult(
    var c: List<TLDCQuickAccostUserManBean> = ArrayList()
)
