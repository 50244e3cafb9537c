/*
 * Same as TLDCFamilyTaskInfoRequest, with an Int type added.
 */
package com.jaltavel.baselibrary.bean

class TLDCFamilyTaskRewardRequest(
    var userId: Long = 0,
    var familyId: String? = null,
    var type: Int = 0
)
