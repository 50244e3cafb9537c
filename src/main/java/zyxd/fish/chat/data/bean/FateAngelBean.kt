package zyxd.fish.chat.data.bean

class FateAngelBean(
    var body: FateAngelBean.BodyBean? = null
) {
    /** expireTime in seconds from startTime (milliseconds); 0 never expires. */
    class BodyBean(
        var expireTime: Int = 0,
        var startTime: Long = 0
    )
}
