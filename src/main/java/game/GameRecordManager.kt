package game

/** The gestures this side played in the in-call hand game, by the game message's timestamp. */
class GameRecordManager {
    private val gestures = HashMap<String, Int>()

    fun saveGesture(timestamp: String, gesture: Int) {
        gestures[timestamp] = gesture
    }
}
