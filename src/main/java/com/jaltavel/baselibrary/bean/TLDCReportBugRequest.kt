/*
 * Two strings, a system log and free content, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCReportBugRequest @JvmOverloads constructor(
    var systemLog: String = "",
    var content: String = ""
)
