// Stand-in for the Baidu search SDK's SearchResult: the outcome code shared by the geocoder's
// results (part of the small GeoCoder replacement in com.baidu.mapapi.search.geocode).
package com.baidu.mapapi.search.core

open class SearchResult internal constructor(@JvmField val error: ERRORNO) {
    /**
     * Two values here; the SDK's ERRORNO has many more.
     */
    enum class ERRORNO { NO_ERROR, RESULT_NOT_FOUND }
}
