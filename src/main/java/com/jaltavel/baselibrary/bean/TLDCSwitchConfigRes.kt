/*
 * Collects many Boolean switches, two TLDCConfigPage lists, a banner list h, two numeric limits
 * and the nullable reward-step section c. Only pageEntry is mutable, so holders can edit it in
 * place.
 */
package com.jaltavel.baselibrary.bean

class TLDCSwitchConfigRes(
    var l: Boolean = false,
    var a: Boolean = false,
    var pageEntry: MutableList<TLDCConfigPage> = ArrayList(),
    var i: Boolean = false,
    var p: Boolean = false,
    var m: Boolean = false,
    var myPageConfigs: List<TLDCConfigPage> = ArrayList(),
    var k: Boolean = false,
    var b: Boolean = false,
    var f: Boolean = false,
    var g: Boolean = false,
    var e: Boolean = false,
    var j: Boolean = false,
    var h: List<TLDCBannerBean> = ArrayList(),
    var n: Boolean = false,
    var o: Boolean = false,
    var loveStoryTextLengthLess: Int = 0,
    var loveStoryPicNumLess: Int = 0,
    var c: TLDCRewardStepConfig? = null,
    var d: Boolean = false
) {
    @get:JvmName("weChatPayGone") var weChatPayGone: Boolean = false
    @get:JvmName("showFamily") var showFamily: Boolean = false
}
