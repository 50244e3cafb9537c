/*
 * Wraps list a of TLDCJallaLixUser, empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCJallaLixUserList(
    var a: List<TLDCJallaLixUser> = ArrayList()
)
