/*
 * One intimacy entry: profile strings, VIP flags, intimacyNum, guardState and letter-named fields.
 * hasTalk, hasVideo and hasVideoShow sit outside the constructor, so each starts false whatever
 * arguments are passed.
 */
package com.jaltavel.baselibrary.bean

class TLDCIntimacyLevelInfo(
    var a: String = "",
    var userCoverIcon: String = "",
    var avatar: String = "",
    var nickname: String = "",
    var isVip: Boolean = false,
    var isSVip: Boolean = false,
    var intimacyNum: Long = 0,
    var guardState: Int = 0,
    var intimacyName: String = "",
    var isHide: Boolean = false,
    var isOnline: Boolean = false,
    var intimacyTag: String = "",
    var e: Int = 0,
    var c: String = "",
    var g: Boolean = false
) {
    @get:JvmName("hasTalk") var hasTalk: Boolean = false
    @get:JvmName("hasVideo") var hasVideo: Boolean = false
    @get:JvmName("hasVideoShow") var hasVideoShow: Boolean = false
}
