package game

/** The gesture this side played in each finger-guessing game message, by the message's timestamp. */
class GameRecordManager {
    private val gestures = LinkedHashMap<String, Int>()

    @Synchronized
    fun saveGesture(timestamp: String, gesture: Int) {
        gestures[timestamp] = gesture
    }
}
