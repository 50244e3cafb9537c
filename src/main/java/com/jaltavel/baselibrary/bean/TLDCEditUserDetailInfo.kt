/*
 * Holds lists g and f of TLDCEditInfoOne, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCEditUserDetailInfo(
    var g: List<TLDCEditInfoOne> = ArrayList(),
    var f: List<TLDCEditInfoOne> = ArrayList()
)
