/*
 * Binds a label row in a form list, with a hint text, an optional icon and an optional add or
 * remove button. The row's top padding and background depend on whether the item's parent nested
 * group is a card. The button appears only when the provider is editable and the item's child type
 * is add or remove, and a click runs the item's operationBlock. Every branch sets the views it
 * touches, because a recycled holder may still show the state of whatever item it last displayed.
 */
package com.valdazo.longhuangf.form.provider

import android.content.res.ColorStateList
import androidx.appcompat.widget.LinearLayoutCompat
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.ext.attrColor
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.gone
import com.zenrevia.ext.resourcesDimensionPixelSize
import com.zenrevia.ext.visible
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormLabel
import com.valdazo.longhuangf.form.bean.FormNested

class FormLabelProvider(private val isEditable: Boolean) : BaseFormProvider() {

    override val itemViewType: Int get() = 7 //类型

    override val layoutId: Int get() = R.layout.item_form_label //xml文件id

    //绑定数据
    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        // Items of any other type are skipped, so the recycled views keep whatever they last
        // showed.
        if (item !is FormLabel) return
        val contentLayout = helper.getView<LinearLayoutCompat>(R.id.content_layout)
        val flexboxLayout = helper.getView<FlexboxLayout>(R.id.flexbox_layout)
        // Inside a card-type parent the top padding is dropped to 0 and a gradient background is
        // drawn behind the labels. Anywhere else the top padding goes back to the contentSmall
        // dimension and the background is cleared. Both branches are needed because a holder first
        // bound inside a card may later be rebound outside one.
        if (item.parentNested != null && item.parentNested!!.childType == FormNested.CHILD_TYPE_CARD) {
            contentLayout.setPadding(
                contentLayout.paddingLeft, 0, contentLayout.paddingRight,
                contentLayout.paddingBottom
            )
            flexboxLayout.setBackgroundResource(R.drawable.shape_gradient_label)
        } else {
            val padding = context.resourcesDimensionPixelSize(R.dimen.contentSmall)
            contentLayout.setPadding(
                contentLayout.paddingLeft, padding, contentLayout.paddingRight,
                contentLayout.paddingBottom
            )
            flexboxLayout.background = null
        }
        // A null or empty hint hides the hint view rather than leaving an empty gap.
        helper.setText(R.id.tv_hint, item.hint)
            .setGone(R.id.tv_hint, item.hint.isNullOrEmpty())
        // The icon is an optional drawable resource id, and when it is null the icon view is
        // hidden.
        if (item.icon != null) {
            helper.setGone(R.id.iv_icon, false).setImageResource(R.id.iv_icon, item.icon!!)
        } else {
            helper.setGone(R.id.iv_icon, true)
        }
        val btn = helper.getView<MaterialButton>(R.id.btn)
        // If isEditable is false, the button is hidden whatever the child type is.
        if (isEditable && item.childType == FormLabel.CHILD_TYPE_ADD) {
            btn.visible()
            btn.text = "添加"
            btn.setIconResource(R.drawable.ic_add)
            btn.setBackgroundColor(attrColor(context, R.attr.colorSecondaryContainer))
            btn.setTextColor(attrColor(context, R.attr.colorTertiary))
            btn.iconTint =
                ColorStateList.valueOf(attrColor(context, R.attr.colorTertiary))
            btn.doOnClick { item.operationBlock?.invoke(it) }
        } else if (isEditable && item.childType == FormLabel.CHILD_TYPE_REMOVE) {
            btn.visible()
            btn.text = "删除"
            btn.setIconResource(R.drawable.ic_delete)
            btn.setBackgroundColor(attrColor(context, R.attr.colorErrorContainer))
            btn.setTextColor(attrColor(context, R.attr.colorError))
            btn.iconTint = ColorStateList.valueOf(attrColor(context, R.attr.colorError))
            btn.doOnClick { item.operationBlock?.invoke(it) }
        } else {
            btn.gone()
            // Clearing the listener stops a hidden, recycled button from still calling the block
            // of the item it showed before.
            btn.setOnClickListener(null)
        }
    }
}
