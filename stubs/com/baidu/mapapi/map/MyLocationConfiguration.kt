// Stand-in for the Baidu map SDK's MyLocationConfiguration (how the my-location dot is drawn) and
// BitmapDescriptor (a marker image); the stand-in map only keeps them.
package com.baidu.mapapi.map

class MyLocationConfiguration(
    internal val mode: LocationMode?,
    internal val enableDirection: Boolean,
    internal val customMarker: BitmapDescriptor?,
) {
    /**
     * Only NORMAL here; the SDK's LocationMode also has FOLLOWING and COMPASS.
     */
    enum class LocationMode { NORMAL }
}

class BitmapDescriptor internal constructor()
