package com.jaltavel.baselibrary.bean

/** Request of one's greetings (myHelloContentCfg): user a, page b. */
class TLDCHelloCfgReq @JvmOverloads constructor(
    var a: Long = 0,
    var b: Int = 0
)
