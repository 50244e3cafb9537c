/*
 * Wraps one string requestLineUser, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCRespondOnlineUserList(
    var requestLineUser: String = ""
)
