package com.valdazo.longhuangf.form.bean

/**
 * A yes/no choice laid out under its name; options[0] is the yes button and options[1] the no
 * button.
 */
class FormVerticalSelectYesNo(
    override var name: String?,
    override var field: String?,
    override var content: CharSequence?,
    override var options: ArrayList<out BaseSelectItem>? = arrayListOf(
        SelectItem("1", "是"),
        SelectItem("2", "否"),
    ),
) : BaseForm(TYPE_VERTICAL_SELECT_YES_NO) {

    /**
     * Marks the choice required; returns this typed as the subclass, so chained construction keeps
     * the yes/no type.
     */
    override fun must(): FormVerticalSelectYesNo {
        isMust = true
        return this
    }
}
