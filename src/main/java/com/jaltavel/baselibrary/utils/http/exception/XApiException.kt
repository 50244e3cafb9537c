/*
 * Runtime exception for API failures, optionally carrying a numeric code alongside its wrapped
 * cause.
 */
package com.jaltavel.baselibrary.utils.http.exception

class XApiException : RuntimeException {
    private var code: Int? = null

    constructor(throwable: Throwable, code: Int) : super(throwable) {
        this.code = code
    }

    constructor(message: String) : super(message)
}
