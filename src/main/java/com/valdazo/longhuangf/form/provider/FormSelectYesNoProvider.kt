/*
 * Binds a two-choice form row to a pair of radio buttons, with the first button standing for
 * options[0] and the second for options[1], so options must hold at least two entries. Checked
 * state comes from which key content equals, and a tap reports that button's key through
 * changeContent.
 */
package com.valdazo.longhuangf.form.provider

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.radiobutton.MaterialRadioButton
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormSelectYesNo

class FormSelectYesNoProvider : BaseFormProvider() {

    override val itemViewType: Int get() = 13

    override val layoutId: Int get() = R.layout.item_form_select_yes_no

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormSelectYesNo) return
        if (item.content != null) {
            when (item.content) {
                // Both buttons are set explicitly in each branch because the view holder may be
                // reused from a row where the other answer was checked.
                item.options!![0].key -> {
                    helper.getView<MaterialRadioButton>(R.id.radio_yes).isChecked = true
                    helper.getView<MaterialRadioButton>(R.id.radio_no).isChecked = false
                }

                item.options!![1].key -> {
                    helper.getView<MaterialRadioButton>(R.id.radio_yes).isChecked = false
                    helper.getView<MaterialRadioButton>(R.id.radio_no).isChecked = true
                }
            }
        } else {
            helper.getView<MaterialRadioButton>(R.id.radio_yes).isChecked = false
            helper.getView<MaterialRadioButton>(R.id.radio_no).isChecked = false
        }
        helper.getView<MaterialRadioButton>(R.id.radio_yes).run {
            text = item.options!![0].value
            setOnClickListener {
                // Clearing list focus first takes focus away from any text field before the value
                // changes.
                rootAdapter?.get()?.recyclerViewOrNull?.clearFocus()
                changeContent(item, item.options!![0].key)
            }
        }
        helper.getView<MaterialRadioButton>(R.id.radio_no).run {
            text = item.options!![1].value
            setOnClickListener {
                rootAdapter?.get()?.recyclerViewOrNull?.clearFocus()
                changeContent(item, item.options!![1].key)
            }
        }
    }
}
