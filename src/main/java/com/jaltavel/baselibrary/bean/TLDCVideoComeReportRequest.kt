package com.jaltavel.baselibrary.bean

class TLDCVideoComeReportRequest(
    var a: Long = 0
)
