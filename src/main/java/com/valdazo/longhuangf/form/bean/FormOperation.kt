/*
 * Describes an operation entry with a name, an auto-hide flag, a field and a child type; must()
 * marks it required and returns it for chaining.
 */
package com.valdazo.longhuangf.form.bean

class FormOperation constructor(
    /**
     * 名称
     */
    override var name: String?,
    /**
     * 是否自动隐藏内容
     */
    override var isAutoHide: Boolean,
    field: String?,
    childType: Int = 0,
) : BaseForm(TYPE_OPERATION) {

    override fun must(): FormOperation {
        isMust = true
        return this
    }

    override var field: String? = field
    override var childType: Int = childType

    companion object {
        const val CHILD_TYPE_TONAL = 1
    }
}
