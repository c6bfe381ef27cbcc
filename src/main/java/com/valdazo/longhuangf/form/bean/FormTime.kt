/*
 * Describes a time entry with a name, a field, primary content, optional secondary content and a
 * child type; must() marks it required and returns the same instance for chaining.
 */
package com.valdazo.longhuangf.form.bean

class FormTime constructor(
    /**
     * 名称
     */
    name: String?, field: String?,
    content: CharSequence?,
    /**
     * 副内容
     */
    contentSecond: CharSequence? = null,
    childType: Int = 0
) : BaseForm(TYPE_TIME) {

    override fun must(): FormTime {
        isMust = true
        return this
    }

    override var name: String? = name
    override var field: String? = field
    override var content: CharSequence? = content
    override var contentSecond: CharSequence? = contentSecond

    override var childType: Int = childType

}
