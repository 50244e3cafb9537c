/*
 * The task-centre answer: b holds a TLDCSignInfo, d a TLDCVideoGiftPackInfo, and layoutOrder a
 * list of strings, followed by three nullable TLDCTaskList sections for single, real and intimacy
 * tasks.
 */
package com.jaltavel.baselibrary.bean

class TLDCTaskResponds(
    var i: Boolean = false,
    var h: Boolean = false,
    var b: TLDCSignInfo? = null,
    var d: TLDCVideoGiftPackInfo? = null,
    var j: Boolean = false,
    var l: String = "",
    var k: String = "",
    var layoutOrder: List<String> = ArrayList(),
    var singleTasks: TLDCTaskList? = null,
    var realTasks: TLDCTaskList? = null,
    var intimacyTasks: TLDCTaskList? = null
)

/** One section of the task centre: its tasks. */
class TLDCTaskList(
    var tasks: MutableList<TLDCTaskInfo> = ArrayList()
)
