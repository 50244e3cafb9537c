/*
 * Wraps an optional TLDCCardBodyBean, whose only field is a subtitle.
 */
package zyxd.fish.chat.data.bean

class TLDCCardBean(
    var body: TLDCCardBodyBean? = null
)
