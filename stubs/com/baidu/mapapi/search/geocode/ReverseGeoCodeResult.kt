// Stand-in for the Baidu search SDK's ReverseGeoCodeResult, produced by the GeoCoder replacement:
// the address of the known area nearest to a point (null when none is near enough).
package com.baidu.mapapi.search.geocode

import com.baidu.mapapi.search.core.SearchResult

class ReverseGeoCodeResult internal constructor(error: ERRORNO, val address: String?) : SearchResult(error)
