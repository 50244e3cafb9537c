package com.jaltavel.baselibrary.bean

/** setVideoConfig: m the video price (coins a minute), as the home page (TLDCPersonaRespond.m) answers it. */
class TLDCVideoConfig(
    var m: Int = 0
)
