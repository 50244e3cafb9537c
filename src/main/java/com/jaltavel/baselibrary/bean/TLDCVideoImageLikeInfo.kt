/*
 * Holds one like string; TLDCPicOrVideoList.data lists these.
 */
package com.jaltavel.baselibrary.bean

class TLDCVideoImageLikeInfo(
    var like: String = ""
)
