package game

class GameMessage(
    var gesture: Int = 0,
    var isOpponent: Boolean = false,
    var timestamp: String = "",
    var type: Int = 0
) {
    @get:JvmName("hasPlayed") var played: Boolean = false
}
