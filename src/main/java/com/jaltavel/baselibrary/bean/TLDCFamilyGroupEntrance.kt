/*
 * Holds one familyId Long, 0L by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCFamilyGroupEntrance(
    var familyId: Long = 0L
)
