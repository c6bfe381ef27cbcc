// Stand-in for the Baidu search SDK's GeoCodeOption: the city and address to geocode, read by
// the GeoCoder replacement.
package com.baidu.mapapi.search.geocode

class GeoCodeOption {
    internal var cityName: String? = null
    internal var addressText: String? = null

    fun city(city: String?): GeoCodeOption = apply { cityName = city }

    fun address(address: String?): GeoCodeOption = apply { addressText = address }
}
