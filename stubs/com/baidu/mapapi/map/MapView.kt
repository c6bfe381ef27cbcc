// Stand-in for the Baidu map SDK's MapView (a native map renderer that cannot run here): a plain
// FrameLayout that shows the camera centre and zoom as text. Its `map` keeps the map's state;
// a drag on the view pans the centre and reports it like a gesture.
package com.baidu.mapapi.map

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.TextView
import java.util.Locale

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val label = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.GRAY)
    }

    val map: BaiduMap = BaiduMap { status -> show(status) }

    private var zoomControlsShown = true
    private var downX = 0f
    private var downY = 0f

    init {
        setBackgroundColor(Color.rgb(0xE8, 0xEE, 0xF2))
        addView(label, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        show(map.mapStatus)
    }

    private fun show(status: MapStatus) {
        label.text = String.format(
            Locale.ROOT, "%.6f, %.6f  z%.0f",
            status.target.latitude, status.target.longitude, status.zoom
        )
    }

    fun showZoomControls(show: Boolean) {
        zoomControlsShown = show
    }

    fun onResume() {}

    fun onPause() {}

    fun onDestroy() {
        map.destroyed()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        map.touched(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val dx = event.x - downX
                val dy = event.y - downY
                if (Math.hypot(dx.toDouble(), dy.toDouble()) > ViewConfiguration.get(context).scaledTouchSlop) {
                    map.panBy(dx, dy)
                } else {
                    performClick()
                }
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
