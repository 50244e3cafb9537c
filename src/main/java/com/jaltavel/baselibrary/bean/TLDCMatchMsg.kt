/*
 * Body of TLDCVideoMatchBean: price, avatar, nickname, user id and order id, all strings.
 */
package com.jaltavel.baselibrary.bean

class TLDCMatchMsg(
    var price: String = "",
    var headImage: String = "",
    var nickname: String = "",
    var userId: String = "",
    var orderId: String = ""
)
