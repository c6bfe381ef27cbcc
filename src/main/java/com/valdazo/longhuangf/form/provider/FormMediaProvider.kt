/*
 * Binds a media-picker row, in which an inner grid RecyclerView is driven by a MediaPickerAdapter.
 * The grid layout and the adapter are created the first time a holder is bound, and each later
 * bind updates the adapter's settings and data. Any change in the picker is written back to the
 * item with updateContent, and if the content actually changed, contentLinkageCallback runs with
 * the form adapter's linkage form. The listener is kept in recyclerView.tag so that the next bind
 * can detach it before attaching a new one for the new item.
 */
package com.valdazo.longhuangf.form.provider

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.common.media.MediaPickerAdapter
import com.zenrevia.ext.dp2px
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.getScreenWidth
import com.zenrevia.ext.gone
import com.zenrevia.ext.visible
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormMedia

class FormMediaProvider(private val isEditable: Boolean) : BaseFormProvider() {

    override val itemViewType: Int get() = 8

    override val layoutId: Int get() = R.layout.item_form_media

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormMedia) return
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_media_view)
        // Span count is the screen width divided by 96dp in pixels, with any remainder dropped.
        // For example, 1080px at density 3 (96dp = 288px) gives 3 columns.
        if (recyclerView.layoutManager == null) {
            val gridWidthPx = dp2px(96f)
            val spanCount = getScreenWidth(helper.itemView.context) / gridWidthPx
            recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        }
        if (recyclerView.adapter == null) {
            recyclerView.adapter =
                MediaPickerAdapter(isEditable, item.childType, item.maxCount)
        }
        val adapter = recyclerView.adapter as MediaPickerAdapter
        // A listener in the tag comes from an earlier bind, so it is detached before new data and
        // a new listener are set.
        if (recyclerView.tag is MediaPickerAdapter.OnChangeListener) {
            adapter.removeOnChangedListener()
        }
        adapter.maxCount = item.maxCount
        adapter.pickerType = item.childType
        adapter.isEditable = isEditable
        // toMutableList makes a new list, so the adapter's edits do not change item.mediaData
        // directly.
        adapter.setNewInstance(item.mediaData.toMutableList())
        val onChangedListener = object : MediaPickerAdapter.OnChangeListener {
            override fun onChanged() {
                val oldContent = item.content
                item.updateContent(adapter.getRealData().toMutableList())
                // The linkage callback runs only when the content really changed and a form
                // adapter can be found.
                if (item.content != oldContent) {
                    getFormAdapter()?.let {
                        item.contentLinkageCallback?.invoke(it.getLinkageForm(), item, item.content)
                    }
                }
                // Asks the grid to lay itself out again after the number of media cells has
                // changed.
                recyclerView.requestLayout()
            }
        }
        adapter.setOnChangedListener(onChangedListener)
        recyclerView.tag = onChangedListener
        val otherView = helper.getView<AppCompatImageView>(R.id.iv_other)
        if (item.otherBlock != null) {
            otherView.visible()
            // otherBlock gets the provider, the holder and the item, so it can act on this row.
            otherView.doOnClick { item.otherBlock?.invoke(this, helper, item) }
        } else {
            otherView.gone()
            otherView.setOnClickListener(null)
        }
    }
}
