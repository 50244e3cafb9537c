package zyxd.fish.chat.data.bean

class FateAngelBean(
    var body: FateAngelBean.BodyBean? = null
) {
    class BodyBean
}
