/*
 * One entry of a TLDCTaskList: ten defaulted properties, including taskId, label, jumpType and
 * jumpLink.
 */
package com.jaltavel.baselibrary.bean

class TLDCTaskInfo(
    var b: String? = null,
    var c: String? = null,
    var d: String = "",
    var g: Int = 0,
    var h: String? = null,
    var m: String? = null,
    var label: String? = null,
    var jumpType: Int = 0,
    var taskId: Int = 0,
    var jumpLink: String? = null
)
