/*
 * Label form entry with a hint, an optional Int icon and a click callback in operationBlock.
 * childType may be CHILD_TYPE_ADD or CHILD_TYPE_REMOVE, and must() returns itself for chaining.
 */
package com.valdazo.longhuangf.form.bean

import android.view.View

class FormLabel(
    override var name: String?,
    override var hint: String?,
    override var field: String?,
    var icon: Int? = null,
    override var childType: Int = 0,

    override var operationBlock: ((view: View) -> Unit)? = null,
) : BaseForm(7) {

    var parentNested: FormNested? = null

    override fun must(): FormLabel {
        isMust = true
        return this
    }

    companion object {
        /** 添加布局 */
        const val CHILD_TYPE_ADD = 1

        /** 减少布局 */
        const val CHILD_TYPE_REMOVE = 2
    }

}
