package zyxd.ycm.live.mvp.bean

class User @JvmOverloads constructor(
    var userId: Long = 0
)
