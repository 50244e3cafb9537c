/*
 * Holds nullable token and faceId strings, both null until set.
 */
package com.jaltavel.baselibrary.bean

class TLDCCollectRequest(
    var token: String? = null,
    var faceId: String? = null
)
