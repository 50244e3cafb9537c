/*
 * User and gift ids with a nullable gift-package id, null by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCRedDotRequest @JvmOverloads constructor(
    var userId: Long = 0,
    var giftId: Long = 0,
    var giftPackageId: Long? = null
)
