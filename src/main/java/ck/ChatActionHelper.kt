package ck

/** The page jumps of chat.ChatActionHelper under the name some screens import. */
object ChatActionHelper {
    @JvmStatic
    fun jumpToMainTab(tab: Int) = chat.ChatActionHelper.jumpToMainTab(tab)

    /** Opens the page of [entryId] (the main screen's tab of that type). */
    @JvmStatic
    fun openPage(entryId: Int, sex: String?, param: String?, stat: Int, cover: String?, extra: String?, userId: Long,
                 needToken: Boolean) = chat.ChatActionHelper.launch(entryId, null, param, stat, cover, extra, userId, needToken)
}
