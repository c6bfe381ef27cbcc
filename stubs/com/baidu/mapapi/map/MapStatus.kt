// Stand-in for the Baidu map SDK's MapStatus: the camera of the stand-in map (centre and zoom).
package com.baidu.mapapi.map

import com.baidu.mapapi.model.LatLng

class MapStatus internal constructor(@JvmField val target: LatLng, @JvmField val zoom: Float)
