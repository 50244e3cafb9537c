/*
 * Sends the channel, app version, user id, package name, device model, system and SDK version, all
 * defaulted.
 */
package com.jaltavel.baselibrary.bean

class TLDCVersionCheck @JvmOverloads constructor(
    var channel: String = "",
    var version: String = "",
    var userId: Long = 0,
    var packageName: String = "",
    var model: String = "",
    var system: String = "",
    var sdkVersion: String = ""
)
