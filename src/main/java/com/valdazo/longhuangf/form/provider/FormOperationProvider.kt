/*
 * Binds a form operation entry as a button whose clicks go to the root adapter's
 * onOperationClickListener. The listener gets the adapter hosting the button and a flag saying
 * whether that adapter is the root. Styling depends on childType and, for the primary style, on
 * whether the button sits in a nested adapter. When autohide applies in read-only mode, the row is
 * collapsed to zero height and the item is marked invisible.
 */
package com.valdazo.longhuangf.form.provider

import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.dp2px
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.gone
import com.zenrevia.ext.visible
import com.google.android.material.button.MaterialButton
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.FormAdapter
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormOperation

/**
 * 操作表单提供者
 *
 * @param isEditable Boolean 是否可编辑
 */
internal class FormOperationProvider(private val isEditable: Boolean) : BaseFormProvider() {
    override val layoutId: Int get() = R.layout.item_form_operation
    override val itemViewType: Int get() = 11
    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormOperation) return
        val button = helper.getView<MaterialButton>(R.id.btn_operation)
        button.text = item.name
        button.doOnClick {
            // Focus is cleared on the root list before the listener runs, so no field inside it
            // stays focused during the operation.
            rootAdapter?.get()?.recyclerViewOrNull?.clearFocus()
            val adapter = getAdapter() as FormAdapter
            rootAdapter?.get()?.onOperationClickListener
                ?.onOperationClick(adapter, getAdapter() == rootAdapter?.get(), it, item)
        }
        if (item.childType == FormOperation.CHILD_TYPE_TONAL) {
            button.setBackgroundColor(attrColor(button.context, R.attr.colorSecondaryContainer))
            button.setTextColor(attrColor(button.context, R.attr.colorOnSecondaryContainer))
            val layoutParams = button.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = dp2px(8F)
            layoutParams.bottomMargin = dp2px(8F)
            button.layoutParams = layoutParams
        } else {
            button.setBackgroundColor(attrColor(button.context, R.attr.colorPrimary))
            button.setTextColor(attrColor(button.context, R.attr.colorOnPrimary))
            val layoutParams = button.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = dp2px(8F)
            // Primary buttons in a nested adapter get an 8dp bottom margin and top-level ones get
            // 20dp.
            layoutParams.bottomMargin = if (parentAdapter != null) dp2px(8F) else dp2px(20F)
            button.layoutParams = layoutParams
        }
        // Autohide only takes effect when the provider is not editable.
        if (item.isAutoHide && !isEditable) {
            item.isVisible = false
            helper.itemView.updateLayoutParams<RecyclerView.LayoutParams> {
                height = 0
            }
            button.gone()
        } else {
            // The else branch restores visibility and WRAP_CONTENT height, because a recycled
            // holder could still carry the zero height set above.
            item.isVisible = true
            helper.itemView.updateLayoutParams<RecyclerView.LayoutParams> {
                height = RecyclerView.LayoutParams.WRAP_CONTENT
            }
            button.visible()
        }
    }
}
