package zyxd.fish.chat.data.bean

class FateAngelBean {
    class BodyBean
}
