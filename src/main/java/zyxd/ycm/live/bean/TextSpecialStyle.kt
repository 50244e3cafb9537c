/*
 * Mutable style for a run of text: color, underline, bold and size.
 */
package zyxd.ycm.live.bean

class TextSpecialStyle(
    var content: String = "",
    var color: String = "",
    var isUnderLine: Boolean = false,
    var isBold: Boolean = false,
    var textSize: Int = 0
)
