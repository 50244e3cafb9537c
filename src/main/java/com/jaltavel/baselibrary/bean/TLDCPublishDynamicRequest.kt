/*
 * Thirteen publish fields: user id, type, title, picture and video urls, cover, label ids, group
 * flag, location and care-group ids. @JvmOverloads lets Java pass only a leading prefix of them.
 */
package com.jaltavel.baselibrary.bean

class TLDCPublishDynamicRequest @JvmOverloads constructor(
    var userId: Long = 0,
    var type: Int = 0,
    var title: String = "",
    var picUrl: String = "",
    var videoUrl: String = "",
    var videoCover: String = "",
    var g: Int = 0,
    var h: Int = 0,
    var labelList: List<Long> = ArrayList(),
    var isPrivateGroup: Int = 0,
    var location: String = "",
    var showCareCoins: Int = 0,
    var careGroupIdList: List<Long> = ArrayList()
)
