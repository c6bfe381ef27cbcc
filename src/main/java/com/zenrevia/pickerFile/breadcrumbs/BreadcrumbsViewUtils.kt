package com.zenrevia.pickerFile.breadcrumbs

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ListAdapter

object BreadcrumbsViewUtils {

    /**
     * The width of the widest row of [adapter], for sizing a popup list to its content.
     */
    fun measureContentWidth(context: Context?, adapter: ListAdapter): Int {
        // With a parent, getView can give rows their layout params. A null context passes no
        // parent.
        val parent = context?.let { FrameLayout(it) }
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        var maxWidth = 0
        var itemView: View? = null
        var itemType = 0
        for (i in 0 until adapter.count) {
            // A recycled view is only reused for a row of the same type
            val type = adapter.getItemViewType(i)
            if (type != itemType) {
                itemType = type
                itemView = null
            }
            itemView = adapter.getView(i, itemView, parent)
            // UNSPECIFIED lets each row take its natural width, unclipped.
            itemView.measure(spec, spec)
            maxWidth = maxOf(maxWidth, itemView.measuredWidth)
        }
        // 0 for an empty adapter.
        return maxWidth
    }
}
