/*
 * Holds list a of TLDCHomeTabObject and list b of TLDCSiftInfo, both empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCHomeTabObjectList(
    var a: List<TLDCHomeTabObject> = ArrayList(),
    var b: List<TLDCSiftInfo> = ArrayList()
)
