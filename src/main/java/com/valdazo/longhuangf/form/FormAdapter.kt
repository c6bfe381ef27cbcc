/*
 * Shows a list of form rows in a RecyclerView and picks a read-only or editable layout for each
 * row from the form type and the isEditable flag. Row types are handled by item providers
 * registered at construction. The providers that depend on editability are registered again
 * whenever isEditable changes. When operationText is set, loading or appending data also adds a
 * FormOperation row, built from the content and field values kept on the adapter. While editable,
 * linkage callbacks run after each new list is set. Completeness checks and JSON export go through
 * every form in data order.
 */
package com.valdazo.longhuangf.form

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.gone
import com.zenrevia.ext.setText
import com.zenrevia.ext.style
import com.zenrevia.ext.visible
import com.zenrevia.utils.SpanUtils
import com.google.gson.JsonObject
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormOperation
import com.valdazo.longhuangf.form.bean.LinkageForm
import com.valdazo.longhuangf.form.provider.FormAddressProvider
import com.valdazo.longhuangf.form.provider.FormDateProvider
import com.valdazo.longhuangf.form.provider.FormDateTimeProvider
import com.valdazo.longhuangf.form.provider.FormDividerProvider
import com.valdazo.longhuangf.form.provider.FormFileProvider
import com.valdazo.longhuangf.form.provider.FormInputAutoCompleteProvider
import com.valdazo.longhuangf.form.provider.FormInputProvider
import com.valdazo.longhuangf.form.provider.FormLabelProvider
import com.valdazo.longhuangf.form.provider.FormMediaProvider
import com.valdazo.longhuangf.form.provider.FormNestedListProvider
import com.valdazo.longhuangf.form.provider.FormNestedProvider
import com.valdazo.longhuangf.form.provider.FormOperationProvider
import com.valdazo.longhuangf.form.provider.FormSelectProvider
import com.valdazo.longhuangf.form.provider.FormSelectYesNoProvider
import com.valdazo.longhuangf.form.provider.FormTextProvider
import com.valdazo.longhuangf.form.provider.FormTimeProvider
import com.valdazo.longhuangf.form.provider.FormTipProvider
import com.valdazo.longhuangf.form.provider.FormVerticalSelectYesNoProvider
import java.lang.ref.WeakReference

/**
 * isEditable is only the starting value; changing the property later swaps the editable-dependent
 * providers.
 */
class FormAdapter(
    isEditable: Boolean = false,
    operationText: String? = null
) : BaseProviderMultiAdapter<BaseForm>() {

    companion object {
        /**
         * Default value of formEms, applied to the name label of input-style rows.
         */
        const val FORM_NAME_EMS = 7
    }

    var parentAdapter: WeakReference<FormAdapter>? = null

    /**
     * These three content and field pairs are copied into each FormOperation row that the adapter
     * creates.
     */
    var content: CharSequence? = null
        internal set
    var contentSecond: CharSequence? = null
        internal set
    var contentThird: CharSequence? = null
        internal set

    var field: String? = null
        internal set
    var fieldSecond: String? = null
        internal set
    var fieldThird: String? = null
        internal set

    var operationText: String? = operationText
    var isMust: Boolean = false
        internal set
    var isAutoHide: Boolean = true
        internal set
    var formEms: Int = FORM_NAME_EMS
        set(value) {
            // Rows are redrawn only when the value really changes and the adapter is attached, so
            // setting it before attachment costs nothing.
            val isRefresh = field != value
            field = value
            if (isRefresh && recyclerViewOrNull != null) {
                notifyItemRangeChanged(headerLayoutCount, itemCount)
            }
        }

    var isEditable: Boolean = isEditable
        set(value) {
            val isRefresh = field != value
            field = value
            if (isRefresh) {
                // Adds the editable-dependent providers again for the new flag, then redraws the
                // rows if the adapter is attached.
                setProvider(field)
            }
        }

    internal var onOperationClickListener: OnOperationClickListener? = null

    fun setOnOperationClickListener(listener: OnOperationClickListener) {
        onOperationClickListener = listener
    }

    /**
     * Defaults to a weak reference to this adapter itself, so code that reads the root always gets
     * an adapter even when no outer adapter has been assigned.
     */
    var rootAdapter: WeakReference<FormAdapter> = WeakReference(this)

    init {
        // These ten providers are built without the editable flag, so they are registered only
        // once.
        addItemProvider(FormAddressProvider())
        addItemProvider(FormDateProvider())
        addItemProvider(FormDateTimeProvider())
        addItemProvider(FormDividerProvider())
        addItemProvider(FormInputProvider())
        addItemProvider(FormInputAutoCompleteProvider())
        addItemProvider(FormSelectProvider())
        addItemProvider(FormSelectYesNoProvider())
        addItemProvider(FormTextProvider())
        addItemProvider(FormTimeProvider())
        setProvider(isEditable)
    }

    private fun setProvider(isEditable: Boolean) {
        addItemProvider(FormLabelProvider(isEditable))
        addItemProvider(FormMediaProvider(isEditable))
        addItemProvider(FormNestedListProvider(isEditable))
        addItemProvider(FormNestedProvider(isEditable))
        addItemProvider(FormOperationProvider(isEditable))
        addItemProvider(FormTipProvider(isEditable))
        addItemProvider(FormFileProvider(isEditable))
        addItemProvider(FormVerticalSelectYesNoProvider(isEditable))
        if (recyclerViewOrNull != null) {
            notifyItemRangeChanged(headerLayoutCount, itemCount)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Clears any focus the list already holds when the adapter is attached.
        recyclerView.clearFocus()
    }

    // When not editable, input-like forms and empty ones are shown with item type 14
    override fun getItemType(data: List<BaseForm>, position: Int): Int {
        return if (isEditable) {
            data[position].type
        } else when (data[position].type) {
            1, 2, 3, 5, 6, 12, 13, 15 -> 14
            // Types 8 and 17 keep their own layout only when they have content. For example, a
            // read-only type-8 form with null content is shown as 14.
            8 -> if (data[position].content.isNullOrEmpty()) 14 else 8
            17 -> if (data[position].content.isNullOrEmpty()) 14 else 17
            else -> data[position].type
        }
    }

    override fun convert(holder: BaseViewHolder, item: BaseForm) {
        // Passes the adapter's context to the provider for this view type before it binds, because
        // providers are created without one.
        this.getItemProvider(holder.itemViewType)?.context = context
        if (item is FormOperation) {
            // Operation rows skip the visibility and label handling below and bind directly.
            super.convert(holder, item)
            return
        }
        if (!item.isVisible) {
            val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
            // A hidden row keeps its position but gets zero height and is set to gone, so it takes
            // up no space.
            params.height = 0
            holder.itemView.layoutParams = params
            holder.itemView.gone()
            return
        }
        val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
        // Recycled holders may still carry the zero height of a hidden row, so visible rows must
        // reset it to wrap content.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        holder.itemView.layoutParams = params
        holder.itemView.visible()
        holder.getViewOrNull<TextView>(R.id.tv_name)?.apply {
            setText(SpanUtils(item.name ?: "").also {
                // The red asterisk appears only while the form is editable and the field is
                // required.
                if (isEditable && item.isMust) {
                    it.append(
                        "*".style {
                            setForegroundColor(attrColor(R.attr.colorError))
                        })
                }
            })
            when (holder.itemViewType) {
                // Types 1, 2, 3, 5 and 6 reach this point only while editable, because read-only
                // mode maps them to 14.
                1, 2, 3, 5, 6 -> setEms(formEms)
                12, 13, 14, 15 -> setEms(formEms)
            }
        }
        super.convert(holder, item)
    }

    fun setNewInstance(block: FormArrayList.() -> Unit) {
        val formList = FormArrayList()
        // Runs the caller's builder against a fresh FormArrayList, then loads that list through
        // the override below.
        formList.apply(block)
        setNewInstance(formList)
    }

    override fun setNewInstance(list: MutableList<BaseForm>?) {
        if (operationText != null) {
            val operation = FormOperation(
                operationText!!,
                isAutoHide,
                field
            ).apply {
                isMust = this@FormAdapter.isMust
                content = this@FormAdapter.content
                fieldSecond = this@FormAdapter.fieldSecond
                contentSecond = this@FormAdapter.contentSecond
                fieldThird = this@FormAdapter.fieldThird
                contentThird = this@FormAdapter.contentThird
            }
            // Skips the append when the list already ends with a row of the same name, which
            // prevents a second operation row. A null list gets nothing.
            if (list?.lastOrNull()?.name != operation.name && list != null) {
                list.add(operation)
            }
        }
        // Linkage callbacks run once the list is in the adapter, so a callback finds the forms of
        // this list (not the old ones), with isAtFirst true so callbacks can tell the initial
        // fill apart.
        super.setNewInstance(list)
        if (isEditable) {
            refreshLinkage(list, true)
        }
    }

    override fun addData(data: BaseForm) {
        // Keeps a trailing type-11 row last. With [A, B, op] where op is type 11, adding C inserts
        // it at index 2, giving [A, B, C, op].
        if (this.data.isNotEmpty() && this.data.last().type == 11) {
            super.addData(this.data.size - 1, data)
        } else {
            if (operationText != null) {
                super.addData(data)
                // Each append that does not hit the type-11 case adds a new operation row after
                // the new data.
                val operation = FormOperation(
                    operationText!!,
                    isAutoHide,
                    field
                ).apply {
                    isMust = this@FormAdapter.isMust
                    content = this@FormAdapter.content
                    fieldSecond = this@FormAdapter.fieldSecond
                    contentSecond = this@FormAdapter.contentSecond
                    fieldThird = this@FormAdapter.fieldThird
                    contentThird = this@FormAdapter.contentThird
                }
                super.addData(operation)
            } else {
                super.addData(data)
            }
        }
    }

    override fun addData(newData: Collection<BaseForm>) {
        // Applies the same type-11 rule as the single-item overload, but inserts the whole
        // collection before the trailing row.
        if (this.data.isNotEmpty() && this.data.last().type == 11) {
            super.addData(this.data.size - 1, newData)
        } else {
            if (operationText != null) {
                super.addData(newData)
                val operation = FormOperation(
                    operationText!!,
                    isAutoHide,
                    field
                ).apply {
                    isMust = this@FormAdapter.isMust
                    content = this@FormAdapter.content
                    fieldSecond = this@FormAdapter.fieldSecond
                    contentSecond = this@FormAdapter.contentSecond
                    fieldThird = this@FormAdapter.fieldThird
                    contentThird = this@FormAdapter.contentThird
                }
                super.addData(operation)
            } else {
                super.addData(newData)
            }
        }
    }

    fun checkDataIsComplete(isKeepOperation: Boolean = false, isAutoScroll: Boolean = true): Boolean {
        // An empty or read-only form always counts as complete.
        if (data.isEmpty()) return true
        if (!isEditable) return true
        for ((index, bean) in data.withIndex()) {
            if (!bean.checkDataIsComplete(isKeepOperation)) {
                // The index is offset by the header count. For example, with one header, a failure
                // at data index 3 scrolls to adapter position 4.
                if (isAutoScroll) scrollToPosition(headerLayoutCount + index)
                // Stops at the first incomplete form, so later forms are not checked.
                return false
            }
        }
        return true
    }

    fun getContentData(): JsonObject {
        val json = JsonObject()
        // Each form writes its own values into the same JsonObject, in list order.
        data.forEach { it.perfectData(json) }
        return json
    }

    private fun scrollToPosition(position: Int, smooth: Boolean = true) {
        // Does nothing when the adapter is not attached to a RecyclerView.
        recyclerViewOrNull?.apply {
            if (smooth) smoothScrollToPosition(position)
            else scrollToPosition(position)
        }
    }

    internal fun getLinkageForm(isAtFirst: Boolean = false): LinkageForm {
        // Returns a new LinkageForm on each call, wrapping this adapter and the flag that marks
        // the initial fill.
        return LinkageForm(this, isAtFirst)
    }

    /**
     * Defaults to the current data. A null list runs no callbacks.
     */
    fun refreshLinkage(data: List<BaseForm>? = this.data, isAtFirst: Boolean = false) {
        val link = getLinkageForm(isAtFirst)
        data?.forEach {
            // Each form passes its current first, second and third values to whichever of its
            // three callbacks are set, and all forms share one LinkageForm.
            it.contentLinkageCallback?.invoke(link, it, it.content)
            it.contentSecondLinkageCallback?.invoke(link, it, it.contentSecond)
            it.contentThirdLinkageCallback?.invoke(link, it, it.contentThird)
        }
    }
}
