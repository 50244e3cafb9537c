package com.jaltavel.baselibrary.bean

/** Body of uploadLoveStoryInfo: the story's user, id (0 for a new one), edit type and text. */
class TLDCLoveStoryRequest @JvmOverloads constructor(
    var userId: Long = 0,
    var storyId: Long = 0,
    var type: Int = 0,
    var content: String = ""
)
