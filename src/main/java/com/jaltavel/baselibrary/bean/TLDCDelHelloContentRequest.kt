package com.jaltavel.baselibrary.bean

/** getdelHelloContent: the user's greeting to delete, by its id (TLDCUserHelloContentVoV3.a). */
class TLDCDelHelloContentRequest @JvmOverloads constructor(
    var userId: Long = 0,
    var id: String = ""
)
