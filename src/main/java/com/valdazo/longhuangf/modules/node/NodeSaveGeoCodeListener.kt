/*
 * Receives Baidu geocoding results for an address lookup started from Node51Activity. On success
 * it writes the coordinates into the JsonObject it was given, and the activity saves the node for
 * orderId with that object. On failure it shows a toast and hides the loading indicator, and no
 * save happens.
 */
package com.valdazo.longhuangf.modules.node

import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.zenrevia.core.ext.hideLoading
import com.zenrevia.ext.showToast
import com.google.gson.JsonObject

class NodeSaveGeoCodeListener(
    private val json: JsonObject,
    private val activity: Node51Activity,
    private val orderId: String?
) : OnGetGeoCoderResultListener {
    override fun onGetGeoCodeResult(result: GeoCodeResult?) {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            json.addProperty("pw_latitude", result.location.latitude)
            json.addProperty("pw_longitude", result.location.longitude)
            activity.saveNode(orderId, json)
        } else {
            showToast("地址解析失败")
            activity.hideLoading()
        }
    }

    /**
     * Reverse geocoding results are ignored.
     */
    override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {}
}
