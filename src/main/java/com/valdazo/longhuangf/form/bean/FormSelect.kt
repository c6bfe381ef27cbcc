/*
 * Describes a select entry with a name, a field, primary and secondary content, and its options;
 * must() marks it required and returns the same instance.
 */
package com.valdazo.longhuangf.form.bean

class FormSelect constructor(
    /**
     * 名称
     */
    name: String?, field: String?,
    content: CharSequence?,
    contentSecond: CharSequence? = null,
    options: ArrayList<out BaseSelectItem>? = null,
    optionsLoadBlock: (((ArrayList<out BaseSelectItem>?) -> Unit) -> Unit)? = null
) : BaseForm(TYPE_SELECT) {

    override fun must(): FormSelect {
        isMust = true
        return this
    }

    override var name: String? = name
    override var field: String? = field
    override var content: CharSequence? = content
    override var contentSecond: CharSequence? = contentSecond
    override var options: ArrayList<out BaseSelectItem>? = options
    /**
     * Receives a function to call with the option list, so the options can come from a callback
     * instead of the options argument.
     */
    override var optionsLoadBlock: (((ArrayList<out BaseSelectItem>?) -> Unit) -> Unit)? =
        optionsLoadBlock

}
