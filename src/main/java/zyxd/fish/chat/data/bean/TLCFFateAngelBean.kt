package zyxd.fish.chat.data.bean

class TLCFFateAngelBean(
    @JvmField var body: String = ""
)
