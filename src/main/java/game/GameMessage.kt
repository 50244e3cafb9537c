/*
 * Mutable game message; gesture defaults to -1, and Java reads played through hasPlayed().
 */
package game

class GameMessage(
    var gesture: Int = -1,
    var isOpponent: Boolean = false,
    var timestamp: String = "",
    var type: Int = 0
) {
    @get:JvmName("hasPlayed") var played: Boolean = false
}
