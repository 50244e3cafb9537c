package zyxd.fish.chat.data.bean

/** A "FateAngel" custom message: its body carries the kind of the message (type). */
class TLCFFateAngelBean(
    @JvmField var body: Body? = null
) {
    class Body(@JvmField var type: Int = 0)
}
