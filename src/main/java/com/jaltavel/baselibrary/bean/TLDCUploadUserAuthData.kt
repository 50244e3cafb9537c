/*
 * A user id with two photo path strings, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCUploadUserAuthData @JvmOverloads constructor(
    var userId: Long = 0,
    var photoPath: String = "",
    var nowPhotoPath: String = ""
)
