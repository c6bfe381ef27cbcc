/*
 * Binds a tip row whose visibility depends on the editable flag passed at construction and whose
 * spacing depends on its place in the list.
 */
package com.valdazo.longhuangf.form.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.ext.gone
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.ext.visible
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormLabel
import com.valdazo.longhuangf.form.bean.FormTip

class FormTipProvider(private val isEditable: Boolean) : BaseFormProvider() {
    override val itemViewType: Int get() = 16
    override val layoutId: Int get() = R.layout.item_form_tip

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormTip) return
        // childType 1 shows only when not editable, 2 shows only when editable, and any other
        // value always shows.
        if (item.childType == 1) {//不可编辑才显示
            if (isEditable) {
                helper.itemView.gone()
            } else {
                helper.itemView.visible()
            }
        } else if (item.childType == 2) {//可编辑的时候才出现
            if (isEditable) {
                helper.itemView.visible()
            } else {
                helper.itemView.gone()
            }
        } else {
            helper.itemView.visible()
        }
        // Despite its name, this value becomes the top padding: position 0 gets contentMedium,
        // position 1 also gets it when item 0 is a FormLabel, and every other row gets d4.
        val paddingHorizontal =
            if (helper.bindingAdapterPosition == 0) context.resourcesDimensionPixelSize(R.dimen.contentMedium) else if (helper.bindingAdapterPosition == 1 && getFormAdapter() != null && getFormAdapter()!!.getItem(
                    0
                ) is FormLabel
            ) context.resourcesDimensionPixelSize(R.dimen.contentMedium) else context.resourcesDimensionPixelSize(
                R.dimen.d4
            )
        // Only the last row gets contentMedium at the bottom; with no adapter the count falls back
        // to 0, so no position matches -1 and d4 is used.
        val paddingBottom =
            if (helper.bindingAdapterPosition == (getAdapter()?.itemCount ?: 0) - 1) context.resourcesDimensionPixelSize(R.dimen.contentMedium) else context.resourcesDimensionPixelSize(
                R.dimen.d4
            )
        helper.itemView.setPadding(
            helper.itemView.paddingLeft,
            paddingHorizontal,
            helper.itemView.paddingRight,
            paddingBottom
        )
    }
}
