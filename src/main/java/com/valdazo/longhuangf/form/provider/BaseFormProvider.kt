package com.valdazo.longhuangf.form.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.bean.BaseForm
import java.lang.ref.WeakReference

/**
 * Base of every form row provider. FormAdapter hands it the adapter context on each bind; the
 * adapters below are read from the FormAdapter it is registered in.
 */
abstract class BaseFormProvider : BaseItemProvider<BaseForm>() {

    /**
     * Null when the provider has no adapter or it is not a FormAdapter.
     */
    fun getFormAdapter(): FormAdapter? = getAdapter() as? FormAdapter

    /**
     * The outermost adapter, which holds the operation listener and the recycler view to clear
     * focus on.
     */
    val rootAdapter: WeakReference<FormAdapter>
        get() = getFormAdapter()!!.rootAdapter

    /**
     * The adapter one level up when this provider's adapter is nested, null at the root.
     */
    val parentAdapter: WeakReference<FormAdapter>?
        get() = getFormAdapter()?.parentAdapter

    /**
     * Stores the content the user chose or typed and, when it differs from the old one, runs the
     * form's content linkage so dependent forms follow.
     */
    fun changeContent(item: BaseForm, content: CharSequence?) {
        // Equal content returns early, so a repeated value does not run the linkage again.
        if (item.content == content) return
        item.content = content
        // Content is stored before the callback, so linkage that reads item.content sees the new
        // value.
        getFormAdapter()?.let { item.contentLinkageCallback?.invoke(it.getLinkageForm(), item, content) }
    }

    /**
     * Rebinds the holder's row, for a form changed outside its own views (e.g. by an otherBlock).
     */
    fun notifyCurrentItem(holder: BaseViewHolder) {
        // Positions are in this provider's own adapter, which for a nested form is not the root.
        getAdapter()?.notifyItemChanged(holder.bindingAdapterPosition)
    }
}
