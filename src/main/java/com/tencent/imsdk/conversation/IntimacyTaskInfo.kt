/*
 * Holds a task state code (default 0) and a user id list (default empty).
 */
package com.tencent.imsdk.conversation

class IntimacyTaskInfo(
    var taskState: Int = 0,
    var userIdList: List<String> = ArrayList()
)
