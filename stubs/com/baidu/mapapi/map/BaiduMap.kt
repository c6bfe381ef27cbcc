// Stand-in for the Baidu map SDK's BaiduMap (the controller of a native map renderer that cannot
// run here). It keeps the map's state (camera, my-location layer, padding, listeners); setting or
// animating the camera updates it at once and reports start/change/finish to the
// OnMapStatusChangeListener.
package com.baidu.mapapi.map

import android.view.MotionEvent
import com.baidu.mapapi.model.LatLng

class BaiduMap internal constructor(private val onStatusChanged: (MapStatus) -> Unit) {

    fun interface OnMapTouchListener {
        fun onTouch(event: MotionEvent?)
    }

    interface OnMapStatusChangeListener {
        fun onMapStatusChangeStart(status: MapStatus?)
        fun onMapStatusChangeStart(status: MapStatus?, reason: Int)
        fun onMapStatusChange(status: MapStatus?)
        fun onMapStatusChangeFinish(status: MapStatus?)
    }

    private var status = MapStatus(LatLng(39.9042, 116.4074), 12f)
    private var locationConfig: MyLocationConfiguration? = null
    private var locationData: MyLocationData? = null
    private var padding = IntArray(4)
    private var statusListener: OnMapStatusChangeListener? = null
    private var touchListener: OnMapTouchListener? = null

    var isMyLocationEnabled: Boolean = false

    val mapStatus: MapStatus
        get() = status

    fun setMyLocationConfiguration(configuration: MyLocationConfiguration?) {
        locationConfig = configuration
    }

    fun setMyLocationData(data: MyLocationData?) {
        locationData = data
    }

    fun setViewPadding(left: Int, top: Int, right: Int, bottom: Int) {
        padding = intArrayOf(left, top, right, bottom)
    }

    fun setOnMapStatusChangeListener(listener: OnMapStatusChangeListener?) {
        statusListener = listener
    }

    fun setOnMapTouchListener(listener: OnMapTouchListener?) {
        touchListener = listener
    }

    fun setMapStatus(update: MapStatusUpdate?) = change(update, REASON_DEVELOPER)

    fun animateMapStatus(update: MapStatusUpdate?) = change(update, REASON_DEVELOPER)

    private fun change(update: MapStatusUpdate?, reason: Int) {
        if (update == null) return
        moveTo(MapStatus(update.target ?: status.target, update.zoom), reason)
    }

    private fun moveTo(next: MapStatus, reason: Int) {
        val listener = statusListener
        listener?.onMapStatusChangeStart(status, reason)
        status = next
        onStatusChanged(next)
        listener?.onMapStatusChange(next)
        listener?.onMapStatusChangeFinish(next)
    }

    /** A touch on the view; a drag of (dx, dy) pixels pans the centre the other way. */
    internal fun touched(event: MotionEvent) {
        touchListener?.onTouch(event)
    }

    internal fun panBy(dx: Float, dy: Float) {
        // Degrees per pixel at this zoom, with 256-pixel tiles (latitude scale kept equal: a sketch).
        val degrees = 360.0 / (256.0 * Math.pow(2.0, status.zoom.toDouble()))
        val target = status.target
        val latitude = (target.latitude + dy * degrees).coerceIn(-85.0, 85.0)
        val longitude = target.longitude - dx * degrees
        moveTo(MapStatus(LatLng(latitude, longitude), status.zoom), REASON_GESTURE)
    }

    internal fun destroyed() {
        statusListener = null
        touchListener = null
    }

    private companion object {
        const val REASON_GESTURE = 1
        const val REASON_DEVELOPER = 3
    }
}
