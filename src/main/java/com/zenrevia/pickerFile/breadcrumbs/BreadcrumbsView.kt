/*
 * Keeps the trail as a list of BreadcrumbItem and rebuilds every crumb view from that list on each
 * change through refresh, placing "›" between crumbs and scrolling to the right end. Taps go
 * through onCrumbClick: an earlier crumb trims the list, a lone first crumb defers to the
 * callback, and any other last crumb opens a ListPopupWindow sized by BreadcrumbsViewUtils. In
 * each case the trail is changed before the callback hears of it.
 */
package com.zenrevia.pickerFile.breadcrumbs

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import com.zenrevia.pickerFile.R

/**
 * A horizontal trail of crumbs, one per [BreadcrumbItem], the last one being the current place.
 * Tapping an earlier crumb goes back to it. Tapping the last crumb lets the user switch it to a
 * sibling: the first crumb asks the callback, any other shows its items in a popup.
 */
class BreadcrumbsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    /**
     * The scroll view's only child, sized to its content so the trail can grow wider than the
     * screen and scroll.
     */
    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    private val itemList = ArrayList<BreadcrumbItem>()

    /**
     * Hands out the live list itself, so a caller sees later edits.
     */
    val items: List<BreadcrumbItem>
        get() = itemList

    /**
     * Throws NoSuchElementException while the trail is empty.
     */
    val currentItem: BreadcrumbItem
        get() = itemList.last()

    var callback: DefaultBreadcrumbsCallback? = null

    private var textColor = Color.GRAY

    private var selectedTextColor = Color.BLACK

    init {
        isHorizontalScrollBarEnabled = false
        addView(container, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setTextColor(color: Int) {
        textColor = color
        refresh()
    }

    fun setSelectedTextColor(color: Int) {
        selectedTextColor = color
        refresh()
    }

    fun addItem(item: BreadcrumbItem) {
        itemList.add(item)
        refresh()
    }

    fun setItems(items: List<BreadcrumbItem>) {
        itemList.clear()
        itemList.addAll(items)
        refresh()
    }

    /**
     * On an empty trail removeAt(-1) throws IndexOutOfBoundsException.
     */
    fun removeLastItem() {
        itemList.removeAt(itemList.lastIndex)
        refresh()
    }

    /**
     * All crumb views are recreated, so each click listener captures the position that crumb has
     * now.
     */
    private fun refresh() {
        container.removeAllViews()
        itemList.forEachIndexed { position, item ->
            val last = position == itemList.lastIndex
            if (position > 0) container.addView(crumbText("›", textColor))
            // The current crumb carries a ▾ because tapping it opens the sibling choice
            val crumb = crumbText(if (last) item.selectedItem + " ▾" else item.selectedItem,
                if (last) selectedTextColor else textColor)
            crumb.setOnClickListener { onCrumbClick(it, position) }
            container.addView(crumb)
        }
        // Posted so the scroll runs after the new children are laid out; scrolling at once would
        // use the old width.
        post { fullScroll(FOCUS_RIGHT) }
    }

    private fun crumbText(text: String, color: Int) = TextView(context).apply {
        this.text = text
        setTextColor(color)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        gravity = Gravity.CENTER_VERTICAL
        // Eight density-independent pixels, for example 16 pixels at density 2.
        val padding = (8 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
        layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT
        )
    }

    private fun onCrumbClick(view: View, position: Int) {
        val item = itemList[position]
        when {
            // For example, with four crumbs, tapping position 1 removes positions 3 and 2, leaving
            // two crumbs, and the callback gets the item that is now last.
            position < itemList.lastIndex -> {
                while (itemList.lastIndex > position) itemList.removeAt(itemList.lastIndex)
                refresh()
                callback?.onNavigateBack(item, position)
            }
            // Reached only when position 0 is also the last index, that is, when the trail has a
            // single crumb.
            position == 0 -> callback?.onNavigateFirst(view, item)
            else -> showSiblings(view, position)
        }
    }

    private fun showSiblings(anchor: View, position: Int) {
        val item = itemList[position]
        val adapter = ArrayAdapter(context, R.layout.item_breadcrumbs_dropdown, android.R.id.text1, item.items)
        val popup = ListPopupWindow(context)
        popup.anchorView = anchor
        popup.setAdapter(adapter)
        popup.width = BreadcrumbsViewUtils.measureContentWidth(context, adapter)
        popup.setOnItemClickListener { _, _, index, _ ->
            popup.dismiss()
            // Choosing the sibling already shown just closes the popup.
            if (index == item.selectedIndex) return@setOnItemClickListener
            // A fresh item takes the old one's place, so its scrollY starts again at 0.
            val newItem = BreadcrumbItem(item.items, index)
            itemList[position] = newItem
            refresh()
            callback?.onNavigateNewLocation(newItem, position)
        }
        popup.show()
    }
}
