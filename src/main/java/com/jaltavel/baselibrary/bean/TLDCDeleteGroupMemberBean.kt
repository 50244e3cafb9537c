/*
 * Wraps an optional Body, itself an empty nested class.
 */
package com.jaltavel.baselibrary.bean

class TLDCDeleteGroupMemberBean(
    var body: Body? = null
) {
    class Body
}
