package app.util

/** Null-safe text checks. */
object StringUtil {
    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s.isNullOrEmpty()

    @JvmStatic
    fun isNotEmpty(s: CharSequence?): Boolean = !s.isNullOrEmpty()

    /** Not empty and not only blanks. */
    @JvmStatic
    fun hasText(s: CharSequence?): Boolean = !s.isNullOrBlank()

    @JvmStatic
    fun nonNull(s: String?): String = s ?: ""

    @JvmStatic
    fun orDefault(s: String?, def: String): String = if (s.isNullOrEmpty()) def else s

    /** The text trimmed, "" for null. */
    @JvmStatic
    fun formatOrDefault(s: String?): String = s?.trim() ?: ""
}
