/*
 * Holds userId and a nullable familyId that is a String here.
 */
package com.jaltavel.baselibrary.bean

class TLDCFamilyTaskInfoRequest(
    var userId: Long = 0,
    var familyId: String? = null
)
