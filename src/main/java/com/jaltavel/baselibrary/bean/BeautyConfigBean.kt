/*
 * Holds three server lists of beauty defaults; each starts empty but may be set to null.
 */
package com.jaltavel.baselibrary.bean

class BeautyConfigBean(
    var beautyList: List<TLDCBeautyData>? = ArrayList(),
    var beautyMakeupList: List<TLDCBeautyData>? = ArrayList(),
    var beautyFilterList: List<TLDCBeautyData>? = ArrayList()
)
