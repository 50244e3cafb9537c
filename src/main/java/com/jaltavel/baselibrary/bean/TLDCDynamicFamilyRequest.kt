/*
 * Holds familyId and userId as Longs, both zero until set.
 */
package com.jaltavel.baselibrary.bean

class TLDCDynamicFamilyRequest(
    var familyId: Long = 0,
    var userId: Long = 0
)
