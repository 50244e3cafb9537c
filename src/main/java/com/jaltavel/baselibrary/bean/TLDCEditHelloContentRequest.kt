package com.jaltavel.baselibrary.bean

/** geteditHelloContent: the user's greeting to change, by its id (TLDCUserHelloContentVoV3.a), with its new content. */
class TLDCEditHelloContentRequest @JvmOverloads constructor(
    var userId: Long = 0,
    var id: String = "",
    var content: String = ""
)
