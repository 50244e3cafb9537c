package com.jaltavel.baselibrary.bean

/** One server default of the beauty config: the item type (1..17 beauty, 21..32 filter, 33 makeup) and its value. */
class TLDCBeautyData(
    var type: Int = 0,
    var defaultValue: Int = 0
)
