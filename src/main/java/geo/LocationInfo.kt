/*
 * Mutable location holder; coordinates default to 0.0, and names default to empty strings.
 */
package geo

class LocationInfo(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var country: String = "",
    var province: String = "",
    var city: String = "",
    var district: String = ""
)
