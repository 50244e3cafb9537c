package zyxd.fish.chat.data.bean

class FateAngelBean(
    var body: String = ""
) {
    class BodyBean
}
