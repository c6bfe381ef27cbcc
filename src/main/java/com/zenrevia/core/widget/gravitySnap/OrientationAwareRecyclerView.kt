/*
 * Keeps a RecyclerView from stealing gestures that run along an axis its layout manager cannot
 * scroll. A scroll listener keeps the scrolling flag in step with the scroll state.
 * onInterceptTouchEvent records where each touch starts and checks every move against that point.
 * Only moves along a scrollable axis reach RecyclerView's own interception. A touch that starts
 * during a running scroll is handed to it as an up instead of a down.
 */
package com.zenrevia.core.widget.gravitySnap

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

open class OrientationAwareRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var lastX = 0f
    private var lastY = 0f
    /**
     * True whenever the scroll state is anything but idle; it is written only by the listener
     * added in init().
     */
    private var scrolling = false

    init {
        init()
    }

    private fun init() {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                scrolling = newState != SCROLL_STATE_IDLE
            }
        })
    }

    // check scroll orientation at first. Avoid horizontal scrolling & vertical swiping
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val lm = layoutManager ?: return super.onInterceptTouchEvent(e)
        var result = when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val curX = e.x
                val curY = e.y
                val disX = abs(curX - lastX)
                val disY = abs(curY - lastY)
                // The axis comes from the distance to the down point, not to the previous move,
                // because lastX and lastY are set only on down. For example, a move of 3 px across
                // and 10 px down asks canScrollVertically(). When the two distances are equal, the
                // horizontal check is used.
                if (disY > disX) lm.canScrollVertically() else lm.canScrollHorizontally()
            }

            MotionEvent.ACTION_DOWN -> {
                lastX = e.x
                lastY = e.y
                // A copy with its action changed to up goes to super in place of this down, and
                // super's answer is returned as is.
                if (scrolling) {
                    // pass MotionEvent.ACTION_UP to super, if we're in an active scroll.
                    val up = MotionEvent.obtain(e)
                    up.action = MotionEvent.ACTION_UP
                    return super.onInterceptTouchEvent(up)
                }
                true
            }

            else -> true
        }
        // Returning false leaves the move for the children, and super never sees it.
        if (!result) return false
        result = super.onInterceptTouchEvent(e)
        return result
    }
}
