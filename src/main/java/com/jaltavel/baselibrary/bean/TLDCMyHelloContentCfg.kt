/*
 * Three lists of TLDCUserHelloContentVoV3 under c1, b1 and a1, each empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCMyHelloContentCfg(
    var c1: List<TLDCUserHelloContentVoV3> = ArrayList(),
    var b1: List<TLDCUserHelloContentVoV3> = ArrayList(),
    var a1: List<TLDCUserHelloContentVoV3> = ArrayList()
)
