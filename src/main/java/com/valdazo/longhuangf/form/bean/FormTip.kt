package com.valdazo.longhuangf.form.bean

/**
 * A tip line with no field. childType 1 shows it only when read-only, 2 only when editable.
 */
class FormTip(
    override var name: String?,
    override var childType: Int = CHILD_TYPE_NORMAL,
) : BaseForm(TYPE_TIP) {

    /**
     * Marks the tip required; returns this as FormTip for chaining.
     */
    override fun must(): FormTip {
        isMust = true
        return this
    }
}
