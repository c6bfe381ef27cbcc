package com.valdazo.longhuangf.form.provider

import android.text.TextWatcher
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.widget.doAfterTextChanged
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormInputAutoComplete

/**
 * Text input that offers the form's visible options as suggestions; whatever is typed or picked
 * becomes the content.
 */
class FormInputAutoCompleteProvider : BaseFormProvider() {

    override val itemViewType: Int get() = 6

    override val layoutId: Int get() = R.layout.item_form_input_auto_complete

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormInputAutoComplete) return
        val textView = helper.getView<AutoCompleteTextView>(R.id.et_content)
        (textView.tag as? TextWatcher)?.let { textView.removeTextChangedListener(it) }
        textView.hint = item.hint ?: if (item.isMust) "请输入(必填)" else "请输入"
        // Hidden options are not suggested, and a null list gives no suggestions.
        val values = item.options.orEmpty().filter { !it.isGone }.map { it.value }
        textView.setAdapter(ArrayAdapter(context, android.R.layout.simple_dropdown_item_1line, values))
        // Every suggestion shows on focus; typing narrows them from the first character.
        textView.threshold = 1
        textView.setOnFocusChangeListener { _, hasFocus -> if (hasFocus && values.isNotEmpty()) textView.showDropDown() }
        // Passing false sets the stored text without filtering or opening the dropdown. The
        // watcher is attached only afterwards, so this set is not written back.
        textView.setText(item.content, false)
        textView.tag = textView.doAfterTextChanged { changeContent(item, it?.toString()) }
    }
}
