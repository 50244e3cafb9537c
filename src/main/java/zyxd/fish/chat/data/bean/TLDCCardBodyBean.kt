/*
 * Holds one subtitle string, which is empty by default.
 */
package zyxd.fish.chat.data.bean

class TLDCCardBodyBean(
    var subTitle: String = ""
)
