/*
 * Wraps an optional Body, which is an empty nested class.
 */
package com.jaltavel.baselibrary.bean

class TLDCCallInterrupt(
    var body: Body? = null
) {
    class Body
}
