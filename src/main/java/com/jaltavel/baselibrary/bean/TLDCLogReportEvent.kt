/*
 * Holds one Int day; Java may construct it without arguments.
 */
package com.jaltavel.baselibrary.bean

class TLDCLogReportEvent @JvmOverloads constructor(
    var day: Int = 0
)
