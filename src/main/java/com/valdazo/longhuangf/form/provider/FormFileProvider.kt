package com.valdazo.longhuangf.form.provider

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.ext.dp2px
import com.zenrevia.ext.getScreenWidth
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.file.FilePickerAdapter
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormFile

/**
 * File attachments of a FormFile, shown as a grid of file cells; while editable the grid ends
 * with an add cell, and each change is written back into the form.
 */
class FormFileProvider(private val isEditable: Boolean) : BaseFormProvider() {

    override val itemViewType: Int get() = 17

    override val layoutId: Int get() = R.layout.item_form_file

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormFile) return
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_file_view)
        // The layout manager and adapter are made once per holder and kept on recycling; only
        // their settings and data change per item.
        if (recyclerView.layoutManager == null) {
            // As for media: one column per 96dp cell that fits the screen width.
            val spanCount = getScreenWidth(helper.itemView.context) / dp2px(96f)
            // Example: a 360dp wide screen gives 360 / 96 = 3 columns, and the remainder is
            // dropped.
            recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        }
        if (recyclerView.adapter == null) {
            recyclerView.adapter = FilePickerAdapter(isEditable, item.filterType, item.maxCount)
        }
        val adapter = recyclerView.adapter as FilePickerAdapter
        // A recycled holder's adapter still reports to the previous item until its listener goes.
        if (recyclerView.tag is FilePickerAdapter.OnChangeListener) {
            adapter.removeOnChangedListener()
        }
        // Reset on every bind, since the adapter may have been made for another item's limits.
        adapter.maxCount = item.maxCount
        adapter.filterType = item.filterType
        adapter.isEditable = isEditable
        // The picker edits its own copy; changes come back through the listener below.
        adapter.setNewInstance(item.fileData.toMutableList())
        val onChangedListener = object : FilePickerAdapter.OnChangeListener {
            override fun onChanged() {
                // Taken before the update so it can be compared with the new content below.
                val oldContent = item.content
                item.updateContent(adapter.getRealData().toMutableList())
                // Upload progress also reports here; linkage runs only when the paths changed.
                if (item.content != oldContent) {
                    getFormAdapter()?.let {
                        item.contentLinkageCallback?.invoke(it.getLinkageForm(), item, item.content)
                    }
                }
                // The number of cells may have changed, so the grid measures again.
                recyclerView.requestLayout()
            }
        }
        adapter.setOnChangedListener(onChangedListener)
        // Kept in the tag so the next bind of this holder knows a listener is attached.
        recyclerView.tag = onChangedListener
    }
}
