package com.valdazo.longhuangf.form.bean

/**
 * Read-only text row: shown by the text provider in both modes, and still sent under its field.
 */
class FormText(
    override var name: String?,
    override var field: String?,
    override var content: CharSequence?,
) : BaseForm(TYPE_TEXT) {

    /**
     * Marks the row required; returns this as FormText for chaining.
     */
    override fun must(): FormText {
        isMust = true
        return this
    }
}
