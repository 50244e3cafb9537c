package com.jaltavel.baselibrary.bean

/** One tracker point: a user id, b event name, c sex, h registration time, then the device facts. */
class TLDCPointUpload(
    var a: String? = null,
    var b: String? = null,
    var c: Int = 0,
    var h: Long = 0,
    var brand: String? = null,
    var model: String? = null,
    var osVersion: String? = null,
    var appVersion: String? = null
) {
    override fun toString(): String = "TLDCPointUpload(a=$a, b=$b, c=$c, h=$h, model=$model)"
}
