/*
 * One banner: image, url and title strings, and an Int jumpType.
 */
package com.jaltavel.baselibrary.bean

class TLDCBannerBean(
    var img: String = "",
    var url: String = "",
    var title: String = "",
    var jumpType: Int = 0
)
