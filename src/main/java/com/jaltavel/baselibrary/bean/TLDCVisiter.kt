/*
 * Wraps one Long a; TLDCVisiterList.a holds these.
 */
package com.jaltavel.baselibrary.bean

class TLDCVisiter(
    var a: Long = 0
)
