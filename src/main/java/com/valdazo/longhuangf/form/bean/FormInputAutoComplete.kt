package com.valdazo.longhuangf.form.bean

/**
 * Free text input whose options are only offered as suggestions; the typed text is the content.
 */
class FormInputAutoComplete(
    override var name: String?,
    override var field: String?,
    override var content: CharSequence?,
    override var options: ArrayList<out BaseSelectItem>?,
) : BaseForm(TYPE_INPUT_AUTO_COMPLETE) {

    /**
     * Marks the input required and returns it typed as the subclass, so chained calls keep this
     * type.
     */
    override fun must(): FormInputAutoComplete {
        isMust = true
        return this
    }
}
