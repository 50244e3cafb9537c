/*
 * Carries only a user id; @JvmOverloads adds a no-argument constructor for Java.
 */
package com.jaltavel.baselibrary.bean

class TLDCPersonaInfoProgressRequest @JvmOverloads constructor(
    var userId: Long = 0
)
