/*
 * Mutable peer flags hasTalk, hasVideo, vip and sVip, each defaulting to false.
 */
package com.tencent.imsdk.v2

class IMFriendsInfo(
    var hasTalk: Boolean = false,
    var hasVideo: Boolean = false,
    var vip: Boolean = false,
    var sVip: Boolean = false
)
