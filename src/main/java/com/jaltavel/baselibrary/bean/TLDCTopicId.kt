/*
 * Wraps an Int topic id; Java may construct it without arguments.
 */
package com.jaltavel.baselibrary.bean

class TLDCTopicId @JvmOverloads constructor(
    var topicId: Int = 0
)
