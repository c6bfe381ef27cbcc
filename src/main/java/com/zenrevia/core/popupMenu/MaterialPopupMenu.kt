/*
 * Builds an anchored list popup from a configured MaterialPopupMenuBuilder. The sections are
 * flattened once, when the menu is constructed, into rows: a title row for each section with a
 * non-null title, followed by that section's items. The inner Adapter draws two kinds of row and
 * disables title rows, so only item rows can be clicked. Each call to show reads the builder's
 * position and width settings and opens a new ListPopupWindow.
 */
package com.zenrevia.core.popupMenu

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.core.view.ViewCompat
import com.zenrevia.core.R

/**
 * 构建弹出菜单，再用 show 显示。
 */
fun popupMenu(init: MaterialPopupMenuBuilder.() -> Unit): MaterialPopupMenu =
    MaterialPopupMenu(MaterialPopupMenuBuilder().apply(init))

/**
 * 锚定在视图上的弹出菜单：分组标题和条目排成一列，点击条目调用它的 callback 并关闭菜单。
 */
class MaterialPopupMenu internal constructor(private val builder: MaterialPopupMenuBuilder) {

    /**
     * Section titles and items in display order; a title is a SectionHolder, an item an ItemHolder.
     */
    private val rows: List<Any> = builder.sections.flatMap { section ->
        listOfNotNull<Any>(section.takeIf { it.title != null }) + section.items
    }

    // Each call builds a new adapter and window and keeps no reference to either, so the same menu
    // can be shown again or on another anchor.
    fun show(context: Context, anchor: View) {
        val adapter = Adapter(context)
        val popup = ListPopupWindow(context)
        popup.anchorView = anchor
        popup.setAdapter(adapter)
        popup.isModal = true
        popup.setDropDownGravity(builder.dropdownGravity)
        popup.horizontalOffset = builder.dropDownHorizontalOffset
        // A negative offset equal to the anchor's height moves the popup's top up to the anchor's
        // top. The height is read now, so an anchor that has not been laid out gives 0.
        if (builder.overlapAnchor) popup.verticalOffset = -anchor.height
        // A fixedWidth of zero or below falls back to the widest measured row.
        if (builder.fixedWidth > 0) popup.width = builder.fixedWidth else popup.setContentWidth(adapter.contentWidth())
        // Only ItemHolder rows are enabled through isEnabled, so a clicked position always casts
        // cleanly.
        popup.setOnItemClickListener { _, _, position, _ ->
            val item = rows[position] as MaterialPopupMenuBuilder.ItemHolder
            // The window is already dismissed when the callback runs.
            popup.dismiss()
            item.callback()
        }
        popup.show()
    }

    private inner class Adapter(context: Context) : BaseAdapter() {

        private val inflater = LayoutInflater.from(context)

        override fun getCount(): Int = rows.size

        override fun getItem(position: Int): Any = rows[position]

        override fun getItemId(position: Int): Long = position.toLong()

        /**
         * With a separate view type for title rows, ListView only hands a recycled title view back
         * to a title position. getView depends on this when it reuses convertView without checking
         * its layout.
         */
        override fun getViewTypeCount(): Int = 2

        override fun getItemViewType(position: Int): Int = if (rows[position] is MaterialPopupMenuBuilder.SectionHolder) 0 else 1

        override fun isEnabled(position: Int): Boolean = rows[position] is MaterialPopupMenuBuilder.ItemHolder

        /**
         * Returning false makes ListView ask isEnabled for each row, which keeps title rows from
         * being clicked.
         */
        override fun areAllItemsEnabled(): Boolean = false

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val row = rows[position]
            if (row is MaterialPopupMenuBuilder.SectionHolder) {
                val view = convertView ?: inflater.inflate(R.layout.box_popup_menu_section_header, parent, false)
                ViewCompat.requireViewById<TextView>(view, R.id.title).text = row.title
                // The line above a title separates it from the previous section.
                ViewCompat.requireViewById<View>(view, R.id.divider).visibility = if (position == 0) View.GONE else View.VISIBLE
                return view
            }
            row as MaterialPopupMenuBuilder.ItemHolder
            // The tag is stored only on first inflation. A recycled view may already carry an
            // item's labelColor, so its current colours cannot serve as the default.
            val view = convertView ?: inflater.inflate(R.layout.box_popup_menu_item, parent, false).apply {
                // The layout's own colour, for items without labelColor.
                tag = ViewCompat.requireViewById<TextView>(this, R.id.title).textColors
            }
            ViewCompat.requireViewById<TextView>(view, R.id.title).apply {
                text = row.label
                // A labelColor of 0 means "use the default", so a fully transparent colour cannot
                // be chosen.
                if (row.labelColor != 0) setTextColor(row.labelColor) else setTextColor(view.tag as ColorStateList)
            }
            return view
        }

        /**
         * The widest row, measured unconstrained.
         */
        fun contentWidth(): Int {
            // A throwaway parent lets inflation resolve the rows' layout params.
            val parent = FrameLayout(inflater.context)
            // Unspecified specs let each row report its natural width. Rows of 120, 180 and 90 px
            // give 180. Each row is inflated fresh for this, without recycling.
            val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            var width = 0
            for (position in rows.indices) {
                val view = getView(position, null, parent)
                view.measure(spec, spec)
                width = maxOf(width, view.measuredWidth)
            }
            return width
        }
    }
}
