/*
 * Divider entry with no data; must() only sets isMust and returns itself.
 */
package com.valdazo.longhuangf.form.bean

class FormDivider : BaseForm(4) {

    override fun must(): FormDivider {
        isMust = true
        return this
    }

}
