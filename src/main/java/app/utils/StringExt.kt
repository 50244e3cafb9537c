package app.utils

/** "" for null. */
fun String?.fetchEmpty(): String = this ?: ""
