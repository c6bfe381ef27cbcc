/*
 * Shows a form row with two choices as a pair of outlined Material buttons: the first option goes
 * on radio_yes and the second on radio_no. On each bind, the button whose option key equals the
 * item's stored content gets the selected style (primary text and stroke, primaryContainer fill).
 * The other button gets the unselected style (onSurface text, outline stroke, transparent fill),
 * and a null content leaves both unselected. Tapping a button clears focus in the owning
 * RecyclerView, records that option's key through changeContent and restyles both buttons at once.
 */
package com.valdazo.longhuangf.form.provider

import android.content.res.ColorStateList
import android.graphics.Color
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.ext.resourcesColor
import com.google.android.material.button.MaterialButton
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormVerticalSelectYesNo

/**
 * isEditable is fixed for the provider's lifetime and sets the enabled state of both buttons on
 * every bind, so a read-only form shows the stored choice but ignores taps.
 */
class FormVerticalSelectYesNoProvider(private val isEditable: Boolean) : BaseFormProvider() {
    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        // Rows of any other form type are left untouched by this provider.
        if (item !is FormVerticalSelectYesNo) return
        if (null != item.content){
            // options must be non-null with at least two entries; index 0 belongs to radio_yes, so
            // content equal to options[0].key selects that button.
            if (item.content == item.options!![0].key){
                helper.getView<MaterialButton>(R.id.radio_yes).apply {
                    setTextColor(context.resourcesColor(R.color.primary))
                    strokeColor = ColorStateList.valueOf(context.resourcesColor(R.color.primary))
                    backgroundTintList = ColorStateList.valueOf(context.resourcesColor(R.color.primaryContainer))
                }
                helper.getView<MaterialButton>(R.id.radio_no).apply {
                    setTextColor(context.resourcesColor(R.color.onSurface))
                    strokeColor = ColorStateList.valueOf(context.resourcesColor(R.color.outline))
                    backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                }
            }else if (item.content == item.options!![1].key){
                helper.getView<MaterialButton>(R.id.radio_yes).apply {
                    setTextColor(context.resourcesColor(R.color.onSurface))
                    strokeColor = ColorStateList.valueOf(context.resourcesColor(R.color.outline))
                    backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                }
                helper.getView<MaterialButton>(R.id.radio_no).apply {
                    setTextColor(context.resourcesColor(R.color.primary))
                    strokeColor = ColorStateList.valueOf(context.resourcesColor(R.color.primary))
                    backgroundTintList = ColorStateList.valueOf(context.resourcesColor(R.color.primaryContainer))
                }
            }
        }else{
            helper.getView<MaterialButton>(R.id.radio_yes).apply {
                setTextColor(context.resourcesColor(R.color.onSurface))
                strokeColor = ColorStateList.valueOf(context.resourcesColor(R.color.outline))
                backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            }
            helper.getView<MaterialButton>(R.id.radio_no).apply {
                setTextColor(context.resourcesColor(R.color.onSurface))
                strokeColor = ColorStateList.valueOf(context.resourcesColor(R.color.outline))
                backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            }
        }
        // Listeners are set again on every bind and replace any earlier one, so a recycled
        // holder's click writes to the item currently bound.
        helper.getView<MaterialButton>(R.id.radio_yes).apply {
            isEnabled = isEditable
            text = item.options!![0].value
            setOnClickListener {
                // Clearing focus on the RecyclerView drops focus from whichever row held it before
                // the choice is stored.
                rootAdapter?.get()?.recyclerViewOrNull?.clearFocus()
                changeContent(item, item.options!![0].key)
                // The tapped button takes the selected style and the other button the unselected
                // style, matching the bind logic above.
                setTextColor(context.resourcesColor(R.color.primary))
                strokeColor = ColorStateList.valueOf(context.resourcesColor(R.color.primary))
                backgroundTintList = ColorStateList.valueOf(context.resourcesColor(R.color.primaryContainer))
                helper.getView<MaterialButton>(R.id.radio_no).apply {
                    setTextColor(context.resourcesColor(R.color.onSurface))
                    strokeColor = ColorStateList.valueOf(context.resourcesColor(R.color.outline))
                    backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                }
            }
        }
        helper.getView<MaterialButton>(R.id.radio_no).apply {
            isEnabled = isEditable
            text = item.options!![1].value
            setOnClickListener {
                rootAdapter?.get()?.recyclerViewOrNull?.clearFocus()
                changeContent(item, item.options!![1].key)
                setTextColor(context.resourcesColor(R.color.primary))
                strokeColor = ColorStateList.valueOf(context.resourcesColor(R.color.primary))
                backgroundTintList = ColorStateList.valueOf(context.resourcesColor(R.color.primaryContainer))
                helper.getView<MaterialButton>(R.id.radio_yes).apply {
                    setTextColor(context.resourcesColor(R.color.onSurface))
                    strokeColor = ColorStateList.valueOf(context.resourcesColor(R.color.outline))
                    backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
                }
            }
        }
    }

    override val itemViewType: Int get() = 18

    override val layoutId: Int get() = R.layout.item_form_vertical_select_yes_no
}
