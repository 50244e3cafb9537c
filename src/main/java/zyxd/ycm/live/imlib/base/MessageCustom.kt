/*
 * Holds one business ID, exposed to Java as a plain field.
 */
package zyxd.ycm.live.imlib.base

class MessageCustom(
    @JvmField var businessID: String = ""
)
