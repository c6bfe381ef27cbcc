// Stand-in for the Baidu search SDK's GeoCoder (a web service that cannot be reached here): a
// small working replacement. geocode resolves the area names in the city and address against the
// area table in areas.tsv (AreaIndex), the most specific match winning; reverseGeoCode answers the
// address of the nearest area. Results are posted to the listener on the main looper.
package com.baidu.mapapi.search.geocode

import android.os.Handler
import android.os.Looper
import com.baidu.mapapi.search.core.SearchResult.ERRORNO

class GeoCoder private constructor() {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: OnGetGeoCoderResultListener? = null
    @Volatile
    private var destroyed = false

    fun setOnGetGeoCodeResultListener(listener: OnGetGeoCoderResultListener?) {
        this.listener = listener
    }

    /**
     * Returns nothing; the SDK's geocode and reverseGeoCode return whether the request went out.
     */
    fun geocode(option: GeoCodeOption?) {
        val text = (option?.cityName ?: "") + (option?.addressText ?: "")
        val area = AreaIndex.find(text)
        val result = if (area == null) GeoCodeResult(ERRORNO.RESULT_NOT_FOUND, null)
        else GeoCodeResult(ERRORNO.NO_ERROR, area.location)
        deliver { it.onGetGeoCodeResult(result) }
    }

    fun reverseGeoCode(option: ReverseGeoCodeOption?) {
        val area = option?.point?.let { AreaIndex.nearest(it) }
        val result = if (area == null) ReverseGeoCodeResult(ERRORNO.RESULT_NOT_FOUND, null)
        else ReverseGeoCodeResult(ERRORNO.NO_ERROR, area.address)
        deliver { it.onGetReverseGeoCodeResult(result) }
    }

    fun destroy() {
        destroyed = true
        listener = null
        handler.removeCallbacksAndMessages(null)
    }

    private fun deliver(block: (OnGetGeoCoderResultListener) -> Unit) {
        handler.post { if (!destroyed) listener?.let(block) }
    }

    companion object {
        @JvmStatic
        fun newInstance(): GeoCoder = GeoCoder()
    }
}
