/*
 * Holds nullable token and query, plus pageNum and pageSize, zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCEmoteSearchReq(
    var token: String? = null,
    var query: String? = null,
    var pageNum: Int = 0,
    var pageSize: Int = 0
)
