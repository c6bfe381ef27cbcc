package com.zenrevia.core.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

/**
 * 支持嵌套滑动的 WebView：竖向拖动先交给嵌套滑动的父布局（如 CoordinatorLayout 折叠标题栏），
 * 剩下的距离由页面自己滚动，页面滚不动的部分再交给父布局。
 */
class NestedScrollWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr) {

    /**
     * The y of the previous event, in this view's current coordinates.
     */
    private var lastY = 0

    /**
     * How far the events passed to the page are shifted, so that the page only scrolls by what
     * the parent left over.
     */
    private var eventShift = 0

    /**
     * How far the parent moved this view while handling the previous event.
     */
    private var lastViewShift = 0
    /**
     * Index 1 holds the vertical value. Both arrays are reused for every event.
     */
    private val scrollOffset = IntArray(2)
    private val scrollConsumed = IntArray(2)

    init {
        // Required for the nested scroll calls below to reach the parent.
        isNestedScrollingEnabled = true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // A copy, so the shifts below never alter the caller's event. It is recycled at the end.
        val event = MotionEvent.obtain(ev)
        val y = ev.y.toInt()
        val result: Boolean
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = y
                eventShift = 0
                lastViewShift = 0
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
                result = super.onTouchEvent(event)
            }

            MotionEvent.ACTION_MOVE -> {
                // ev.y is relative to this view, which the parent may have moved since the last
                // event; lastY already takes that move out.
                val dy = lastY - y
                // The view's own move is added too, so the page does not read it as a drag.
                eventShift += lastViewShift
                scrollConsumed[1] = 0
                scrollOffset[1] = 0
                dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)
                var viewShift = scrollOffset[1]
                // For example, dragging up 15 px while the parent takes 10 shifts the event by 10,
                // so the page scrolls only 5.
                eventShift += scrollConsumed[1]
                event.offsetLocation(0f, eventShift.toFloat())
                val oldScrollY = scrollY
                result = super.onTouchEvent(event)
                // How far the page actually scrolled, which may be less than it was offered.
                val scrolled = scrollY - oldScrollY
                scrollOffset[1] = 0
                // What neither the parent nor the page took goes back to the parent.
                dispatchNestedScroll(0, scrolled, 0, dy - scrollConsumed[1] - scrolled, scrollOffset)
                viewShift += scrollOffset[1]
                lastViewShift = viewShift
                // Subtracting the view's move keeps the next dy measured against the finger, not
                // the moving view.
                lastY = y - viewShift
            }

            else -> {
                // Up, cancel and pointer events get the same total shift, so the page sees them
                // where the last move left off.
                event.offsetLocation(0f, (eventShift + lastViewShift).toFloat())
                stopNestedScroll()
                result = super.onTouchEvent(event)
            }
        }
        event.recycle()
        return result
    }
}
