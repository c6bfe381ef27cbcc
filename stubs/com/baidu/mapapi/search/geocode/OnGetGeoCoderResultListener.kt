// Stand-in for the Baidu search SDK's OnGetGeoCoderResultListener: where the GeoCoder
// replacement delivers its results.
package com.baidu.mapapi.search.geocode

interface OnGetGeoCoderResultListener {
    fun onGetGeoCodeResult(result: GeoCodeResult?)
    fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?)
}
