/*
 * Wraps a single Long a; TLDCQuickAccostUserManResult lists these.
 */
package com.jaltavel.baselibrary.bean

class TLDCQuickAccostUserManBean(
    var a: Long = 0
)
