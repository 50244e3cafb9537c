/*
 * Wraps an optional TLDCSweetBodySpace that holds its subtitle.
 */
package zyxd.fish.chat.data.bean

class TLDCSweetSpace(
    var body: TLDCSweetBodySpace? = null
)
