package msgsync

/** Whether a message arrived with cloud custom data (the sender's info) of its own. */
object CloudDataChecker {
    fun hasCustomData(cloudCustomData: String?): Boolean = !cloudCustomData.isNullOrEmpty()
}
