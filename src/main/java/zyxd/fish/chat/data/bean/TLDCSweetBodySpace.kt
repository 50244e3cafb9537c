/*
 * Holds one subtitle string, which is empty unless set.
 */
package zyxd.fish.chat.data.bean

class TLDCSweetBodySpace(
    var subTitle: String = ""
)
