/*
 * Shows a form item's list of sub-forms in an inner RecyclerView through a nested FormAdapter. The
 * nested adapter is created once per holder. Each bind then updates its editability, its root
 * adapter, a weak link to the enclosing adapter and its field. The item's changedCallback is
 * replaced on each bind so that any change it reports redraws the whole nested list.
 */
package com.valdazo.longhuangf.form.provider

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormNestedList
import java.lang.ref.WeakReference

class FormNestedListProvider(private val isEditable: Boolean) : BaseFormProvider() {

    override val itemViewType: Int get() = 10

    override val layoutId: Int get() = R.layout.item_form_nested_list

    @Suppress("UNCHECKED_CAST")
    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormNestedList) return
        val recyclerView = helper.getView<RecyclerView>(R.id.recycler_list_view)
        if (recyclerView.adapter == null) {
            recyclerView.adapter = FormAdapter(isEditable, item.operationText)
        }
        val adapter = recyclerView.adapter as FormAdapter
        adapter.isEditable = isEditable
        adapter.rootAdapter = rootAdapter
        // A WeakReference does not keep the enclosing adapter reachable just because the nested
        // one points to it.
        adapter.parentAdapter = WeakReference(getAdapter() as FormAdapter)
        adapter.field = item.field
        item.changedCallback = { _, _ ->
            adapter.notifyDataSetChanged()
        }

        // item.forms is passed without copying, so the item and the nested adapter share the same
        // list.
        adapter.setNewInstance(item.forms)
    }
}
