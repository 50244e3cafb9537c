/*
 * Runs the block only when both arguments are non-null, passing them unwrapped.
 */
package app.config2

object NullSafeRunner {
    fun <A, B> runIfNotNull(first: A?, second: B?, block: (A, B) -> Unit) {
        if (first != null && second != null) {
            block(first, second)
        }
    }
}
