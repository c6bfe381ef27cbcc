/*
 * Describes a yes/no select entry. Unless other options are passed, it offers SelectItem("1", "是")
 * and SelectItem("2", "否"), and must() marks it required.
 */
package com.valdazo.longhuangf.form.bean

class FormSelectYesNo constructor(
    /**
     * 名称
     */
    name: String?, field: String?,
    content: CharSequence?,
    options: ArrayList<out BaseSelectItem>? = arrayListOf(
        SelectItem("1", "是"),
        SelectItem("2", "否"),
    )
) : BaseForm(TYPE_SELECT_YES_NO) {

    override fun must(): FormSelectYesNo {
        isMust = true
        return this
    }

    override var name: String? = name
    override var field: String? = field
    override var content: CharSequence? = content
    override var options: ArrayList<out BaseSelectItem>? = options
}
