/*
 * Holds a video path; Serializable, and its one property is a String.
 */
package com.jaltavel.baselibrary.bean

import java.io.Serializable

class TLDCVideoPageData(
    var videoPath: String = ""
) : Serializable
