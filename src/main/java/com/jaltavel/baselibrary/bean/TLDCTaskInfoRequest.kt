/*
 * A user id with the Int id of one task.
 */
package com.jaltavel.baselibrary.bean

class TLDCTaskInfoRequest @JvmOverloads constructor(
    var userId: Long = 0,
    var taskId: Int = 0
)
