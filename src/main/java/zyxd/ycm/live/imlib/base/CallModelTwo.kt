/*
 * Holds a subtitle and a short tip, both empty by default.
 */
package zyxd.ycm.live.imlib.base

class CallModelTwo(
    var subTitle: String = "",
    var shortTips: String = ""
)
