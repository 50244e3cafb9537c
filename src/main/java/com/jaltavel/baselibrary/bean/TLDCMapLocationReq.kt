/*
 * Holds userId, Double longitude and latitude starting at 0.0, and country, province, city and
 * district strings.
 */
package com.jaltavel.baselibrary.bean

class TLDCMapLocationReq @JvmOverloads constructor(
    var userId: Long = 0,
    var longitude: Double = 0.0,
    var latitude: Double = 0.0,
    var country: String = "",
    var province: String = "",
    var city: String = "",
    var district: String = ""
)
