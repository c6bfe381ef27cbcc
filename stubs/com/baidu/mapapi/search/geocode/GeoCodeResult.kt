// Stand-in for the Baidu search SDK's GeoCodeResult, produced by the GeoCoder replacement: the
// point of the area an address names.
package com.baidu.mapapi.search.geocode

import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult

/**
 * Here location throws on failure, where the SDK's getLocation is a plain getter.
 */
class GeoCodeResult internal constructor(error: ERRORNO, private val point: LatLng?) : SearchResult(error) {
    /** Only present when [error] is NO_ERROR. */
    val location: LatLng
        get() = checkNotNull(point) { "geocode failed: $error" }
}
