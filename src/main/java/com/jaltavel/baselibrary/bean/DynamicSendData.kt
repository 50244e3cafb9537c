/*
 * Holds a dynamic's text, privacy code, image URL and topic list; @JvmOverloads gives Java shorter
 * constructors.
 */
package com.jaltavel.baselibrary.bean

class DynamicSendData @JvmOverloads constructor(
    var content: String = "",
    var privacy: Int = 0,
    var imageUrl: String = "",
    var topic: List<String> = ArrayList()
)
