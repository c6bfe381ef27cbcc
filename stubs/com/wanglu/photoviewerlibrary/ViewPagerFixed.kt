// Stand-in for PhotoViewer's ViewPagerFixed (com.github.wanglu1209:PhotoViewer), which no registry
// here serves: a ViewPager that ignores the "pointerIndex out of range" errors a multi-touch
// gesture can raise inside ViewPager.
package com.wanglu.photoviewerlibrary

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ViewPagerFixed @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    override fun onTouchEvent(ev: MotionEvent): Boolean = try {
        super.onTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = try {
        super.onInterceptTouchEvent(ev)
    } catch (e: IllegalArgumentException) {
        false
    }
}
