package extensions

/** Text helpers of the intimacy list rows. */
object DelayUtils {
    /** The conversation's last message, or [fallback] (the user's own line) when there is none. */
    @JvmStatic
    fun buildContent(isEmpty: Boolean, fallback: String?, content: String): String =
        if (isEmpty) fallback ?: "" else content
}
