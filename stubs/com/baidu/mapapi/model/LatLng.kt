// Stand-in for the Baidu map SDK's LatLng: a plain latitude/longitude pair (BD-09 in the real SDK).
package com.baidu.mapapi.model

class LatLng(@JvmField val latitude: Double, @JvmField val longitude: Double) {
    override fun equals(other: Any?): Boolean =
        other is LatLng && other.latitude == latitude && other.longitude == longitude

    override fun hashCode(): Int = 31 * latitude.hashCode() + longitude.hashCode()

    override fun toString(): String = "LatLng($latitude, $longitude)"
}
