package com.jaltavel.baselibrary.bean

/** The versionCheck answer: a the update kind (0 none, 2 forced), b its description, c the download url, d the version name. */
class VersionInfo(
    var a: Int = 0,
    var b: String = "",
    var c: String = "",
    var d: String = ""
) {
    /** The same answer under the names the settings page reads. */
    val code: Int get() = a
    val desc: String get() = b
    val url: String get() = c
    val title: String get() = d
}
