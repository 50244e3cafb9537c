package zyxd.fish.chat.data.bean

class TLCFQuestionBean(
    @JvmField var body: String = ""
)
