package zyxd.fish.chat.data.bean

data class TLDCSystemCMDUploadClientLog(
    val businessID: String? = null,
    val version: Int = 0,
    val body: Body? = null
) {
    /** The days of log asked for. */
    data class Body(val day: Int = 0)
}
