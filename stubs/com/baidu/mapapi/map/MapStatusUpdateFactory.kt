// Stand-in for the Baidu map SDK's MapStatusUpdate and MapStatusUpdateFactory: a camera change
// that BaiduMap.setMapStatus / animateMapStatus apply. A null target keeps the current centre.
package com.baidu.mapapi.map

import com.baidu.mapapi.model.LatLng

class MapStatusUpdate internal constructor(internal val target: LatLng?, internal val zoom: Float)

object MapStatusUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng?, zoom: Float): MapStatusUpdate = MapStatusUpdate(latLng, zoom)
}
