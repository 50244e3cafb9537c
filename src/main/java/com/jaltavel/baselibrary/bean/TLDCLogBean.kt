package com.jaltavel.baselibrary.bean

/** One kept log line (DomesticLog.list): level ("d"/"e") and the time-stamped text. */
class TLDCLogBean(
    var level: String = "",
    var text: String = ""
)
