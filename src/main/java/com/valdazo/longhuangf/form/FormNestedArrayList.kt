/*
 * Collects FormNested entries through a builder-style constructor that runs its lambda against the
 * new list, so addNested calls inside it append in order.
 */
package com.valdazo.longhuangf.form

import androidx.annotation.DrawableRes
import com.valdazo.longhuangf.form.bean.BaseForm.Companion.CHILD_TYPE_NORMAL
import com.valdazo.longhuangf.form.bean.FormNested

class FormNestedArrayList() : ArrayList<FormNested>() {

    constructor(block: FormNestedArrayList.() -> Unit) : this() {
        block(this)
    }

    /**
     * Forwards every argument to the FormNested constructor and returns the Boolean result of add.
     */
    fun addNested(
        name: String?,
        hint: String?,
        field: String?,
        operationText: String?,
        forms: FormArrayList,
        @DrawableRes icon: Int? = null,
        isAutoHide: Boolean = false,
        childType: Int = CHILD_TYPE_NORMAL
    ) = add(FormNested(name, hint, field, operationText, forms, icon, isAutoHide, childType))
}
