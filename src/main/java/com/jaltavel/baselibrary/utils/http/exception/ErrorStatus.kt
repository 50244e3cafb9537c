package com.jaltavel.baselibrary.utils.http.exception

/** Kinds of request failure that XExceptionHandle tells apart. */
object ErrorStatus {
    const val UNKNOWN_ERROR = 1000
    const val SERVER_ERROR = 1001
    const val NETWORK_ERROR = 1002
}
