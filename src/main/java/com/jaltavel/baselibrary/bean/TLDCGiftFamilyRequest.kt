/*
 * Holds userId and familyId Longs and an isFamily flag.
 */
package com.jaltavel.baselibrary.bean

class TLDCGiftFamilyRequest(
    var userId: Long = 0,
    var familyId: Long = 0,
    var isFamily: Boolean = false
)
