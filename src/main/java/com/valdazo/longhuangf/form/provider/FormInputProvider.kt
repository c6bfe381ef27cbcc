package com.valdazo.longhuangf.form.provider

import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.Spanned
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.doAfterTextChanged
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zenrevia.ext.doOnClick
import com.zenrevia.ext.gone
import com.zenrevia.ext.visible
import com.valdazo.longhuangf.R
import com.valdazo.longhuangf.form.bean.BaseForm
import com.valdazo.longhuangf.form.bean.FormInput

/**
 * Text input row. The form's childType picks the keyboard and what may be typed (digits only, a
 * length limit, ...), so a phone, id card or number field can only hold such a value.
 */
class FormInputProvider : BaseFormProvider() {

    override val itemViewType: Int get() = 5

    override val layoutId: Int get() = R.layout.item_form_input

    override fun convert(helper: BaseViewHolder, item: BaseForm) {
        if (item !is FormInput) return
        val editText = helper.getView<EditText>(R.id.et_content)
        // The watcher of a recycled holder still writes to its previous item, so it goes before
        // the new text is set.
        (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        editText.hint = item.hint ?: if (item.isMust) "请输入(必填)" else "请输入"
        // Set before the stored text, so that text passes through the same filters and loses any
        // character they reject.
        configInput(editText, item.childType)
        editText.setText(item.content)
        // Attached after setText, so loading the stored content does not count as a change.
        editText.tag = editText.doAfterTextChanged { changeContent(item, it?.toString()) }
        helper.setText(R.id.tv_suffix, item.suffix).setGone(R.id.tv_suffix, item.suffix.isNullOrEmpty())
        val otherView = helper.getView<AppCompatImageView>(R.id.iv_other)
        if (item.otherBlock != null) {
            otherView.visible()
            item.otherIcon?.let { otherView.setImageResource(it) }
            otherView.doOnClick { item.otherBlock?.invoke(this, helper, item) }
        } else {
            otherView.gone()
            // Cleared so that a recycled holder keeps no action from an earlier item.
            otherView.setOnClickListener(null)
        }
    }

    /**
     * Sets the keyboard and what may be typed for the child type; both are set every time, since
     * holders are recycled between kinds.
     */
    private fun configInput(editText: EditText, childType: Int) {
        val number = InputType.TYPE_CLASS_NUMBER
        // The visible-password variation gives a keyboard with Latin letters and digits and no
        // suggestions.
        val ascii = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        val (inputType, accepted, maxLength) = when (childType) {
            FormInput.CHILD_TYPE_AGE -> Triple(number, DIGITS, 3)
            FormInput.CHILD_TYPE_YEAR -> Triple(number, DIGITS, 4)
            FormInput.CHILD_TYPE_BANK -> Triple(number, DIGITS, 19)
            FormInput.CHILD_TYPE_PHONE -> Triple(InputType.TYPE_CLASS_PHONE, DIGITS, 11)
            FormInput.CHILD_TYPE_NUMBER -> Triple(number, DIGITS, null)
            FormInput.CHILD_TYPE_DECIMAL -> Triple(number or InputType.TYPE_NUMBER_FLAG_DECIMAL, "$DIGITS.", null)
            // Letters and digits, as meter and account numbers are typed here.
            FormInput.CHILD_TYPE_ENGLISH -> Triple(ascii, DIGITS + LETTERS + LETTERS.uppercase(), null)
            // 17 digits and a final digit or X.
            FormInput.CHILD_TYPE_ID_CARD -> Triple(ascii, "${DIGITS}Xx", 18)
            else -> Triple(InputType.TYPE_CLASS_TEXT, null, null)
        }
        editText.inputType = inputType
        // A new array replaces every filter the holder had, including a length limit the new type
        // does not want.
        editText.filters = listOfNotNull(
            accepted?.let { AcceptedFilter(it) }, maxLength?.let { InputFilter.LengthFilter(it) }
        ).toTypedArray()
    }

    /**
     * Drops every character outside accepted, from typed keys as well as set or pasted text.
     */
    private class AcceptedFilter(private val accepted: String) : InputFilter {
        override fun filter(
            source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
        ): CharSequence? {
            // Returning null keeps the source as it is. Only when something was dropped is the
            // reduced text returned, so "12a3" becomes "123".
            val kept = source.subSequence(start, end).filter { it in accepted }
            return if (kept.length == end - start) null else kept
        }
    }

    private companion object {
        const val DIGITS = "0123456789"
        const val LETTERS = "abcdefghijklmnopqrstuvwxyz"
    }
}
